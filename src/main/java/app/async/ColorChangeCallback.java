package app.async;

import io.github.mimevik.color_wheel.controllers.DCWActivity;

/**
 * A colour wheel handle's listener, its action chosen by kind, with the target object in value.
 */
public final class ColorChangeCallback {

    /**
     * Only kind 28 acts; value must then be a DCWActivity, or the cast throws.
     */
    public final int kind;
    public final Object value;

    public ColorChangeCallback(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * The colour argument goes unread by kind 28, and any other kind does nothing.
     */
    public final void onColorSelected(int color) {
        switch (kind) {
            case 28: {
                // DCW's first hue handle moved; the wheel has already moved the other handles
                // (HSLColorPicker.updateHues), so only the screen is refreshed.
                DCWActivity activity = (DCWActivity) value;
                activity.refreshColors();
                break;
            }
        }
    }
}
