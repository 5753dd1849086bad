package app.staples.mobile.cfa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talterel.mobile.configurator.AppConfigurator;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.net.URL;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.ProfilingStandIn;
import standin.StandInServer;

/**
 * The start command (README, "Start the program"): launches the app's launcher activity from its
 * manifest against the stand-in server, writes the screen to target/screen.png and prints the
 * text on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

  private static StandInServer server;

  /** The server runs before the program starts: its Application points Adobe's analytics library at it. */
  @BeforeClass
  public static void startServer() throws Exception {
    server = StandInServer.start();
    // The device's URL connections are OkHttp's, as Android's are (Adobe's analytics library posts its hits without setDoOutput)
    URL.setURLStreamHandlerFactory(new OkUrlFactory(new OkHttpClient()));
    System.setProperty("analytics.server", server.url().substring("http://".length()));
  }

  @Test
  public void start() throws Exception {
    System.setProperty("configurator.url", server.url());
    // The checkout library's outside services (geo-IP, maps, analytics) come to the stand-in, as in its tests
    System.setProperty("visa.services.url", server.url() + "/visa");
    // The checkout library's device profiling reaches its stand-in as its client's proxy
    ProfilingStandIn profiling = ProfilingStandIn.start();
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", Integer.toString(profiling.port()));
    try {
      // The device's network is up: Android keeps its connectivity broadcast sticky (Robolectric's device sends none)
      RuntimeEnvironment.getApplication().sendStickyBroadcast(
          new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
      Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("app.staples");
      Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
      Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
      // Let the configurator arrive and the splash screen go
      for (int i = 0; i < 100 && AppConfigurator.getInstance().getConfigurator() == null; i++) {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
      // Adobe's library sends its hits on its own thread: let the first one arrive
      for (int i = 0; i < 100 && hits() == 0; i++) {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
      }

      View screen = activity.getWindow().getDecorView();
      Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
      screen.draw(new Canvas(bitmap));
      File png = new File("target/screen.png");
      try (FileOutputStream out = new FileOutputStream(png)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("Screen: " + png.getAbsolutePath());
      printText(screen);
      System.out.println("Analytics hits taken by the stand-in: " + hits());
    } finally {
      server.stop();
      profiling.stop();
    }
  }

  private static int hits() {
    synchronized (server.analyticsHits) {
      return server.analyticsHits.size();
    }
  }

  private static void printText(View view) {
    // Only what is on the screen: a closed drawer lies outside it
    if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println(((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        printText(group.getChildAt(i));
      }
    }
  }
}
