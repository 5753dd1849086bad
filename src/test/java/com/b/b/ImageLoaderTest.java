package com.b.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageLoaderTest {

    @Test
    public void loadsAnImageUrlIntoItsView() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/sku.png", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            ImageView view = new ImageView(RuntimeEnvironment.getApplication());
            y.U(view.getContext()).ch("http://127.0.0.1:" + server.getAddress().getPort() + "/sku.png")
                    .qm().a(view, null);
            for (int i = 0; i < 200 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // Picasso delivers its batch after a delay
            }
            assertTrue(view.getDrawable() instanceof BitmapDrawable);
            Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
            assertEquals(6, bitmap.getWidth());
            assertEquals(4, bitmap.getHeight());
        } finally {
            server.stop(0);
        }
    }
}
