/*
 * Uses native graphics mode so that drawing produces real pixels. The launcher class is looked up
 * from the app's launch intent when the test runs, so the test follows the manifest. It then lets
 * the main looper run, and prints every activity started after the first. The server is stopped in
 * finally, so a failing step does not leave it running.
 */
package anda.travel.passenger;

import static org.robolectric.Shadows.shadowOf;

import anda.travel.server.PassengerServer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its host would: the stand-in server, then the launcher activity of the
 * manifest; prints what was started and writes target/home.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        PassengerServer server = StandIn.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher =
                    (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
            System.out.println("Started: " + launcher.getName());
            // Twenty calls of StandIn.idle(100) give delayed main-thread work a chance to start
            // further activities before they are read.
            for (int i = 0; i < 20; i++) {
                StandIn.idle(100);
            }
            // getNextStartedActivity removes each intent it returns, so the loop ends once every
            // recorded start has been printed.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                System.out.println("Started: " + next.getComponent().getClassName());
            }
            View decor = home.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("target/home.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // The quality argument does not matter for lossless PNG.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
