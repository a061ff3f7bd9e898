/*
 * Handles changes to the settings screen's vibration switch. It mirrors the new checked state onto
 * the vibrationSwitch view and writes the "isVibrationOn" boolean to the shared preferences.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import colorutils.ColorUtils;
import io.github.mimevik.color_wheel.controllers.SettingsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class VibrationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SharedPreferences preferences;
    public final SettingsActivity settingsActivity;

    public VibrationToggleListener(SharedPreferences preferences, SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton button, final boolean isTurningOn) {
        int defaultIndex = SettingsActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(button, "button");

        // If vibrationSwitch is the button that fired, setChecked with its current state makes no
        // change and does not call this listener again, because CompoundButton notifies only on an
        // actual change.
        ColorUtils.vibrationSwitch(settingsActivity).setChecked(isTurningOn);
        if (isTurningOn){
            this.preferences.edit().putBoolean("isVibrationOn", false).apply();
        } else  {
            this.preferences.edit().putBoolean("isVibrationOn", true).apply();
        }
    }
}
