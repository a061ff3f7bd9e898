/*
 * Runnable that, when run, sets one text view of a CustomHueActivity to clr_text_main. Modes 0 and
 * 1 recolour hueFirstText, and every other mode recolours hueSecondText. The colour is resolved
 * from resources on each run.
 */
package app.listeners;

import views.ActivityViews;
import io.github.mimevik.color_wheel.R;
import io.github.mimevik.color_wheel.controllers.CustomHueActivity;

public final class TextColorRunnable implements Runnable {
    public final int mode;
    public final CustomHueActivity activity;

    public TextColorRunnable(final CustomHueActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Changes a view, so it must run on the UI thread.
     */
    @Override
    public void run() {
        switch (this.mode) {
            case 0: {
                final CustomHueActivity it = this.activity;
                int i = CustomHueActivity.DEFAULT_INDEX;
                ActivityViews.hueFirstText(it).setTextColor(it.getColor(R.color.clr_text_main));
                return;
            }
            case 1: {
                final CustomHueActivity it = this.activity;
                int i = CustomHueActivity.DEFAULT_INDEX;
                ActivityViews.hueFirstText(it).setTextColor(it.getColor(R.color.clr_text_main));
                return;
            }
            default: {
                final CustomHueActivity it = this.activity;
                int i = CustomHueActivity.DEFAULT_INDEX;
                ActivityViews.hueSecondText(it).setTextColor(it.getColor(R.color.clr_text_main));
            }
        }
    }
}
