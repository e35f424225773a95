/*
 * Launches main once as a device start would, streams its log to standard output and saves the
 * drawn window as a PNG. After answering the first-start dialog it awaits the connectivity job and
 * idles two more seconds, so that late work is finished before the window is drawn. NATIVE
 * graphics mode makes drawing the decor view produce real pixels.
 */
package syrovia.zombie;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** The start (README): launches main as Android does, prints its log and writes target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        App.newProcess();
        main activity = App.start("En otro momento");
        App.awaitJob();
        App.idle(Duration.ofSeconds(2));
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // A relative path, so a target folder must exist in the working directory or
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] window drawn to target/start.png");
    }
}
