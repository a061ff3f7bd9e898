/*
 * Opens the colour-mode popup when its control is clicked. A fresh PopupMenu is built on every
 * click, anchored to the colour-mode button and filled from color_modes_menu. It gets a
 * ColorModeMenuItemListener that shares this opener's preferences and activity.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupMenu;

import io.github.mimevik.color_wheel.R;
import io.github.mimevik.color_wheel.controllers.SettingsActivity;
import colorutils.ColorUtils;

public final class ColorModeMenuOpener implements View.OnClickListener {
    public final SharedPreferences preferences;
    public final SettingsActivity settingsActivity;

    public ColorModeMenuOpener(SharedPreferences preferences, SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
        this.preferences = preferences;
    }

    @Override
    public final void onClick(final View view) {
        int defaultIndex = SettingsActivity.defaultIndex;
        // The anchor comes from the activity rather than the clicked view, so the popup always
        // appears next to the colour-mode button.
        PopupMenu popupMenu = new PopupMenu(this.settingsActivity, ColorUtils.getColorModeButton(this.settingsActivity));
        popupMenu.getMenuInflater().inflate(R.menu.color_modes_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new ColorModeMenuItemListener(this.preferences, this.settingsActivity));
        popupMenu.show();
    }
}
