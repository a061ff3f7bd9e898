package callbacks;

import android.app.Activity;

import io.github.mimevik.color_wheel.controllers.ColorMixingActivity;
import io.github.mimevik.color_wheel.controllers.DCWActivity;

/**
 * Receives the text typed in the dialog of views.ActivityViews.showCallback; the kind picks the
 * screen it goes to.
 */
public final class ActivityCallback {
    /**
     * Kind 6 needs a ColorMixingActivity and kind 7 a DCWActivity, or the cast throws.
     */
    public final int kind;
    public final Activity activity;

    public ActivityCallback(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    public final void onText(String text) {
        // Other kinds drop the text. The text arrives exactly as typed and may be empty.
        switch (kind) {
            case 6:
                // The mixer takes the typed text as a hex colour.
                ((ColorMixingActivity) activity).applyHexColor(text);
                break;
            case 7:
                // DCW's import: the code goes to the wheel.
                ((DCWActivity) activity).applyClipboardColor(text);
                break;
        }
    }
}
