/*
 * Click listener whose branch is picked by the action number given at construction: 0, 1 and any
 * other value each take a separate case.
 */
package app.listeners;

import android.view.View;

import io.github.mimevik.color_wheel.controllers.ColorPickerActivity;
import io.github.mimevik.color_wheel.controllers.CustomHueActivity;
import io.github.mimevik.color_wheel.controllers.ImageColorsActivity;

public final class NavigationClickListener implements View.OnClickListener {
    public final int action;

    /**
     * The action is set once here and never changes, so each instance always takes the same
     * branch.
     */
    public NavigationClickListener(int i) {
        this.action = i;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.action;
        switch (mode) {
            case 0:
                String[] REQUIRED_PERMISSIONS = ColorPickerActivity.REQUIRED_PERMISSIONS;
                break;
            case 1:
                int DEFAULT_INDEX = CustomHueActivity.DEFAULT_INDEX;
                break;
            default:
                int MODE_NONE = ImageColorsActivity.MODE_NONE;
                break;
        }
    }
}
