/*
 * Slider listener for the colour-mixing screen. Each time a SeekBar's progress changes, it asks
 * the activity to recompute the colour from the sliders. The mode given at construction can tell
 * up to four sliders apart, but every mode ends in the same call, and touch start and stop do
 * nothing.
 */
package app.listeners;

import android.widget.SeekBar;

import io.github.mimevik.color_wheel.controllers.ColorMixingActivity;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final ColorMixingActivity activity;

    public SeekBarListener(ColorMixingActivity colorMixingActivity, int i) {
        this.mode = i;
        this.activity = colorMixingActivity;
    }

    private final void ignoreFirstBarStart(SeekBar seekBar) {
    }

    private final void ignoreFirstBarStop(SeekBar seekBar) {
    }

    private final void ignoreSecondBarStart(SeekBar seekBar) {
    }

    private final void ignoreSecondBarStop(SeekBar seekBar) {
    }

    private final void ignoreThirdBarStart(SeekBar seekBar) {
    }

    private final void ignoreThirdBarStop(SeekBar seekBar) {
    }

    private final void ignoreFourthBarStart(SeekBar seekBar) {
    }

    private final void ignoreFourthBarStop(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        int mode = this.mode;
        ColorMixingActivity activity = this.activity;
        switch (mode) {
            case 0:
                int zERO_VALUE = ColorMixingActivity.ZERO_VALUE;
                activity.updateColorFromSliders();
                break;
            case 1:
                int zERO_VALUE1 = ColorMixingActivity.ZERO_VALUE;
                activity.updateColorFromSliders();
                break;
            case 2:
                int zERO_VALUE2 = ColorMixingActivity.ZERO_VALUE;
                activity.updateColorFromSliders();
                break;
            default:
                int zERO_VALUE3 = ColorMixingActivity.ZERO_VALUE;
                activity.updateColorFromSliders();
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int mode = this.mode;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int mode = this.mode;
    }
}
