package com.renvazo.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.renvazo.catalog.staples.HybridAppTabControllerCore;
import com.renvazo.catalog.staples.HybridApplicationCore;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.CatalogContentServer;

/**
 * Starts the hybrid catalog program from its launcher against the content server, as a first
 * start: the configuration and tab icons download, chalk talk shows, closing it opens the tab
 * controller, and dismissing the start-up page that its home page shows shows the tab bar. Its
 * screen goes to target/hybrid-catalog.png and its visible text to the output.
 */
@RunWith(RobolectricTestRunner.class)
@Config(manifest = "hybrid/AndroidManifest.xml", application = HybridApplicationCore.class,
        shadows = {RealTabActivity.class, TabActivities.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HybridCatalogStartTest {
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
        HybridAppTabControllerCore tabs = run.openTabs();
        String homeIcon = server.url() + "/catalog/icons/home_mdpi.png";
        assertEquals("home_mdpi.png", run.app.getImageMapper().getString(homeIcon));
        assertTrue(new File(run.app.getFilesDir(), "home_mdpi.png").length() > 0);
        File store = new File(run.app.getFilesDir(), "appdatastore.json");
        HybridRun.waitUntil(() -> store.exists());
        JSONObject stored = new JSONObject(HybridRun.read(store));
        assertEquals("1", stored.getJSONObject("appConfig").getString("version"));
        assertEquals("home_mdpi.png", stored.getJSONObject("imageMapper").getString(homeIcon));
        assertEquals(2, tabs.getTabHost().getTabWidget().getTabCount());
        for (int i = 0; i < 2; i++) { // each tab shows its icon above its label
            ImageView icon = tabs.getTabHost().getTabWidget().getChildTabViewAt(i).findViewById(android.R.id.icon);
            assertTrue(icon.isShown() && icon.getDrawable() != null);
        }

        View screen = tabs.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File png = new File("target/hybrid-catalog.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath() + "\nVisible text:\n" + HybridRun.visibleText(screen));
    }
}
