/*
 * Handles a pick from the colour-mode popup. It maps the chosen menu item to a mode number from 1
 * to 6 and stores that number under "selectedColorOutputMode" in the shared preferences. It then
 * shows the item's title on the settings screen's colour-mode button.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.PopupMenu;

import io.github.mimevik.color_wheel.R;
import io.github.mimevik.color_wheel.controllers.SettingsActivity;
import kotlin.jvm.internal.Intrinsics;
import colorutils.ColorUtils;

public final class ColorModeMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final SharedPreferences preferences;
    public final SettingsActivity settingsActivity;

    public ColorModeMenuItemListener(SharedPreferences preferences, SettingsActivity settingsActivity) {
        this.preferences = preferences;
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int defaultIndex = SettingsActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Items map in order: colorModeSwatches 1, colorModeColorExpert2 2, colorModeColorExpert3
        // 3, colorModeVector 4, colorModeEnglish 5, colorModeKoreanQuotes 6. An id outside these
        // writes nothing, but the button still takes the item's title.
        if (menuItem.getItemId() == R.id.colorModeSwatches) {
            // apply() updates the in-memory preferences at once and writes them to disk in the
            // background, so the click returns without waiting.
            this.preferences.edit().putInt("selectedColorOutputMode", 1).apply();
        } else if (menuItem.getItemId() == R.id.colorModeColorExpert2) {
            this.preferences.edit().putInt("selectedColorOutputMode", 2).apply();
        } else if (menuItem.getItemId() == R.id.colorModeColorExpert3) {
            this.preferences.edit().putInt("selectedColorOutputMode", 3).apply();
        } else if (menuItem.getItemId() == R.id.colorModeVector) {
            this.preferences.edit().putInt("selectedColorOutputMode", 4).apply();
        } else if (menuItem.getItemId() == R.id.colorModeEnglish) {
            this.preferences.edit().putInt("selectedColorOutputMode", 5).apply();
        } else if (menuItem.getItemId() == R.id.colorModeKoreanQuotes) {
            this.preferences.edit().putInt("selectedColorOutputMode", 6).apply();
        }
        ColorUtils.getColorModeButton(this.settingsActivity).setText(menuItem.getTitle());
        // Returning true marks the click as consumed.
        return true;
    }
}
