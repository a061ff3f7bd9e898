/*
 * Runs as a JUnit test only to drive the app. start() reads the screen list and passes each name
 * to start(String), which builds that activity under Robolectric, lets the main looper settle,
 * draws the window into a bitmap and writes the bitmap as a PNG.
 */
package io.github.mimevik.color_wheel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: Robolectric plays the phone, starts ColorWheelApp and then the
 * launcher activity, or the screens named by -Dscreen (classes of the controllers package, joined
 * by commas), and saves a screenshot of each under target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        String screens = System.getProperty("screen", "");
        // A value starting with "$", such as a literal ${screen} that reaches the JVM
        // unsubstituted, also counts as unset.
        if (screens.isEmpty() || screens.startsWith("$")) screens = "MainActivity";
        // Names are split on commas and trimmed, so "ChartActivity, CCWActivity" runs both in
        // order; an empty entry makes Class.forName throw ClassNotFoundException.
        for (String screen : screens.split(",")) start(screen.trim());
    }

    private void start(String screen) throws Exception {
        Class<? extends Activity> type = Class.forName("io.github.mimevik.color_wheel.controllers." + screen).asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs work still queued on the main looper so the window is laid out before it is drawn.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so an unmeasured window yields a 1x1
        // image instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + screen + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Started " + type.getName() + " under " + RuntimeEnvironment.getApplication().getClass().getSimpleName() + "; screenshot: " + out.getAbsolutePath());
    }
}
