/*
 * Runnable that, when run, sets one label of an ImageColorsActivity back to the clr_text_main
 * colour and changes nothing else. The mode given at construction picks the label. Modes 0 and 1
 * use dropperLabel, mode 2 and any mode not listed use pickImageLabel, and mode 3 uses
 * deleteColorLabel.
 */
package app.listeners;

import views.ActivityViews;
import io.github.mimevik.color_wheel.R;
import io.github.mimevik.color_wheel.controllers.ImageColorsActivity;

public final class ImageColorsTextRunnable implements Runnable {
    public final int mode;
    public final ImageColorsActivity activity;

    public ImageColorsTextRunnable(final ImageColorsActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Changes a view, so it has to run on the activity's UI thread, for example when posted to a
     * view or to a handler on the main looper.
     */
    @Override
    public void run() {
        switch (this.mode) {
            case 0: {
                final ImageColorsActivity it = this.activity;
                int i = ImageColorsActivity.MODE_NONE;
                // getColor resolves the colour resource each time run is called, against the
                // activity's current resources.
                ActivityViews.dropperLabel(it).setTextColor(it.getColor(R.color.clr_text_main));
                return;
            }
            case 1: {
                final ImageColorsActivity it = this.activity;
                int i = ImageColorsActivity.MODE_NONE;
                ActivityViews.dropperLabel(it).setTextColor(it.getColor(R.color.clr_text_main));
                return;
            }
            case 2: {
                final ImageColorsActivity it = this.activity;
                int i = ImageColorsActivity.MODE_NONE;
                ActivityViews.pickImageLabel(it).setTextColor(it.getColor(R.color.clr_text_main));
                return;
            }
            case 3: {
                final ImageColorsActivity it = this.activity;
                int i = ImageColorsActivity.MODE_NONE;
                ActivityViews.deleteColorLabel(it).setTextColor(it.getColor(R.color.clr_text_main));
                return;
            }
            default: {
                final ImageColorsActivity it = this.activity;
                int i = ImageColorsActivity.MODE_NONE;
                ActivityViews.pickImageLabel(it).setTextColor(it.getColor(R.color.clr_text_main));
            }
        }
    }
}
