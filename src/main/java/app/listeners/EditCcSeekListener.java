/*
 * Routes SeekBar progress to an EditCCActivity through a mode fixed at construction, which is 0 to
 * 19 or falls to the default. Each mode makes one of three calls. Modes 1, 4, 6, 8, 11, 13, 15, 18
 * and the default call setColorComponent(progress, k, true). Modes 0, 2, 5, 7, 9, 12, 14, 16 and
 * 19 call the static applySliderValue(activity, progress, k). Modes 3, 10 and 17 store progress in
 * hueProgress and call updateAllColors. The index k is always between 1 and 4, and several modes
 * share a call: modes 1 and 8 both end in setColorComponent(progress, 3, true).
 */
package app.listeners;

import android.widget.SeekBar;

import io.github.mimevik.color_wheel.controllers.EditCCActivity;

public final class EditCcSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final EditCCActivity activity;

    public EditCcSeekListener(final EditCCActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
    }

    /**
     * fromUser is ignored, so progress set from code reaches the activity the same way as a drag,
     * and the start and stop tracking callbacks do nothing.
     */
    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        switch (this.mode) {
            case 0: {
                final EditCCActivity it = this.activity;
                // Modes 0, 7 and 16 make this same call with index 2.
                EditCCActivity.applySliderValue(it, progress, 2);
                return;
            }
            case 1: {
                final EditCCActivity it = this.activity;
                it.setColorComponent(progress, 3, true);
                return;
            }
            case 2: {
                final EditCCActivity it = this.activity;
                EditCCActivity.applySliderValue(it, progress, 3);
                return;
            }
            case 3: {
                final EditCCActivity it = this.activity;
                // hueProgress is written first, so updateAllColors runs with the new value already
                // stored.
                it.hueProgress = progress;
                it.updateAllColors();
                return;
            }
            case 4: {
                final EditCCActivity it = this.activity;
                it.setColorComponent(progress, 1, true);
                return;
            }
            case 5: {
                final EditCCActivity it = this.activity;
                EditCCActivity.applySliderValue(it, progress, 1);
                return;
            }
            case 6: {
                final EditCCActivity it = this.activity;
                it.setColorComponent(progress, 2, true);
                return;
            }
            case 7: {
                final EditCCActivity it = this.activity;
                EditCCActivity.applySliderValue(it, progress, 2);
                return;
            }
            case 8: {
                final EditCCActivity it = this.activity;
                it.setColorComponent(progress, 3, true);
                return;
            }
            case 9: {
                final EditCCActivity it = this.activity;
                EditCCActivity.applySliderValue(it, progress, 3);
                return;
            }
            case 10: {
                final EditCCActivity it = this.activity;
                it.hueProgress = progress;
                it.updateAllColors();
                return;
            }
            case 11: {
                final EditCCActivity it = this.activity;
                // Index 4 is used only by modes 11 and 12.
                it.setColorComponent(progress, 4, true);
                return;
            }
            case 12: {
                final EditCCActivity it = this.activity;
                EditCCActivity.applySliderValue(it, progress, 4);
                return;
            }
            case 13: {
                final EditCCActivity it = this.activity;
                it.setColorComponent(progress, 1, true);
                return;
            }
            case 14: {
                final EditCCActivity it = this.activity;
                EditCCActivity.applySliderValue(it, progress, 1);
                return;
            }
            case 15: {
                final EditCCActivity it = this.activity;
                it.setColorComponent(progress, 2, true);
                return;
            }
            case 16: {
                final EditCCActivity it = this.activity;
                EditCCActivity.applySliderValue(it, progress, 2);
                return;
            }
            case 17: {
                final EditCCActivity it = this.activity;
                it.hueProgress = progress;
                it.updateAllColors();
                return;
            }
            case 18: {
                final EditCCActivity it = this.activity;
                it.setColorComponent(progress, 1, true);
                return;
            }
            case 19: {
                final EditCCActivity it = this.activity;
                EditCCActivity.applySliderValue(it, progress, 1);
                return;
            }
            // Any mode above 19 or below 0 lands here and sets component 2, the same as modes 6
            // and 15.
            default: {
                final EditCCActivity it = this.activity;
                it.setColorComponent(progress, 2, true);
            }
        }
    }
}
