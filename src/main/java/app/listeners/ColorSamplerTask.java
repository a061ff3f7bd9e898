/*
 * Timer task that posts a ColorPickerRunnable with action 2 to the activity's UI thread each time
 * it runs. Action 2 reaches the runnable's sampling branch, and posting is needed because the
 * timer's own thread must not change views.
 */
package app.listeners;

import io.github.mimevik.color_wheel.controllers.ColorPickerActivity;

import java.util.TimerTask;

public final class ColorSamplerTask extends TimerTask {
    public final ColorPickerActivity activity;

    public ColorSamplerTask(ColorPickerActivity colorPickerActivity) {
        this.activity = colorPickerActivity;
    }

    @Override
    public final void run() {
        ColorPickerActivity colorPickerActivity = this.activity;
        colorPickerActivity.runOnUiThread(new ColorPickerRunnable(colorPickerActivity, 2));
    }
}
