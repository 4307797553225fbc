/*
 * Builds the launcher screen and runs its queued main-looper work. It then draws the decor view
 * into a bitmap saved as a PNG, and prints every visible text on it.
 */
package apps.werder.com.findmetro;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import apps.werder.com.findmetro.activity.MainActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, run by "mvn -B -q test -Dtest=Start": opens the launcher under Robolectric, prints
 * the texts on its screen and draws the screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws IOException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle();
        View screen = activity.getWindow().getDecorView();

        // The decor view has its size from the layout pass that setup ran; a zero width or height
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if target does
        // not exist there.
        try (OutputStream png = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Screen drawn to target/start.png");
        // Screens.texts lays the screen out anew, so it comes after the drawing.
        for (String text : Screens.texts(screen)) {
            System.out.println(text);
        }
    }
}
