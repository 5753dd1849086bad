package com.renvazo.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renvazo.catalog.staples.ChalkTalkActivity;
import com.renvazo.catalog.staples.HybridAppTabControllerCore;
import com.renvazo.catalog.staples.HybridApplicationCore;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.CatalogContentServer;

@RunWith(RobolectricTestRunner.class)
@Config(manifest = "hybrid/AndroidManifest.xml", application = HybridApplicationCore.class, shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class, RealTabActivity.class, TabActivities.class})
public class HybridStartTest {
    private CatalogContentServer server;

    @Before
    public void startServer() throws Exception {
        server = CatalogContentServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void firstStartDownloadsTheCatalogAndOpensTheTabs() throws Exception {
        HybridRun run = new HybridRun(server);
        Intent next = run.launch();
        assertEquals(ChalkTalkActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(run.app.getAppDataStore().getJSONObject("appConfig").has("tabs"));
        String homeIcon = server.url() + "/catalog/icons/home_mdpi.png";
        assertEquals("home_mdpi.png", run.app.getImageMapper().getString(homeIcon));
        assertTrue(new File(run.app.getFilesDir(), "home_mdpi.png").length() > 0);

        ChalkTalkActivity chalkTalk = run.open(next);
        chalkTalk.findViewById(R.id.closeBtn).performClick();
        HybridAppTabControllerCore tabs = run.open(run.nextStarted());
        assertEquals(2, tabs.getTabHost().getTabWidget().getTabCount());
    }
}
