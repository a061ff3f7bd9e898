/*
 * Applies SeekBar progress to a DCWActivity, and the mode fixed at construction picks the effect.
 * Modes 0 and 3 store progress/100 as brightness, and modes 1 and 2 store it as saturation. Any
 * other mode turns progress into an angle offset measured from the activity's sliderOffset. Every
 * branch writes its value before redrawing the colour wheel and calling refreshColors, so both of
 * those work from it. The tracking callbacks do nothing and fromUser is not checked, so every
 * progress step triggers an update.
 */
package app.listeners;

import android.widget.SeekBar;

import views.ActivityViews;
import io.github.mimevik.color_wheel.controllers.DCWActivity;

public final class DcwSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final DCWActivity activity;

    public DcwSeekListener(final DCWActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        switch (this.mode) {
            case 0: {
                final DCWActivity it = this.activity;
                // Float division keeps the fraction: progress 75 becomes 0.75f, where integer
                // division would give 0.
                it.brightness = (float) progress / 100.0f;
                ActivityViews.colorWheel(it).invalidate();
                it.refreshColors();
                return;
            }
            case 1: {
                final DCWActivity it = this.activity;
                it.saturation = (float) progress / 100.0f;
                ActivityViews.colorWheel(it).invalidate();
                it.refreshColors();
                return;
            }
            case 2: {
                final DCWActivity it = this.activity;
                it.saturation = (float) progress / 100.0f;
                ActivityViews.colorWheel(it).invalidate();
                it.refreshColors();
                return;
            }
            case 3: {
                final DCWActivity it = this.activity;
                it.brightness = (float) progress / 100.0f;
                ActivityViews.colorWheel(it).invalidate();
                it.refreshColors();
                return;
            }
            default: {
                final DCWActivity it = this.activity;
                // The offset is relative to sliderOffset: with sliderOffset 50, progress 80 gives
                // 30 and progress 20 gives -30.
                int d = progress - it.sliderOffset;
                ActivityViews.colorWheel(it).setAngleToAdd(d);
                ActivityViews.colorWheel(it).invalidate();
                // updateHues runs after setAngleToAdd, so it sees the new offset.
                ActivityViews.colorWheel(it).updateHues();
                it.refreshColors();
                return;
            }
        }
    }
}
