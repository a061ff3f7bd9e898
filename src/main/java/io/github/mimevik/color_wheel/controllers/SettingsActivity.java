/*
 * Sets up the settings screen from shared preferences. It restores the vibration and non-digital
 * switches and labels the color mode button from the stored output mode. Only after that does it
 * attach the listeners, so restoring state does not fire them. The home and repeat-intro buttons
 * go to SettingsClickListener with codes 0 and 1, and onResume re-enables those two.
 */
package io.github.mimevik.color_wheel.controllers;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import ui.activity.EdgeToEdgeActivity;

import io.github.mimevik.color_wheel.R;

import app.listeners.ColorModeMenuOpener;
import app.listeners.SettingsClickListener;
import app.listeners.VibrationToggleListener;

import java.util.List;

import colorutils.ColorUtils;

import toggles.CompoundCheckListener;

import java.util.Arrays;

public final class SettingsActivity extends EdgeToEdgeActivity {
    public static final int defaultIndex = 0;

    /**
     * Stored under selectedColorOutputMode with 1 as the default; the switch in onCreate handles
     * only the values 1 to 6.
     */
    public int colorOutputMode = 1;
    public boolean isVibrationOn = true;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);

        final SharedPreferences sharedPreferences=getSharedPreferences("sharedPreferences",MODE_PRIVATE);
        colorOutputMode = sharedPreferences.getInt("selectedColorOutputMode", 1);
        isVibrationOn = sharedPreferences.getBoolean("isVibrationOn",true);

        // Same name as the store opened above, so both variables refer to one preferences object.
        final SharedPreferences preferences = getSharedPreferences("sharedPreferences", MODE_PRIVATE);

        // Inverted: the switch is checked when vibration is off, so a stored true leaves it
        // unchecked.
        ColorUtils.vibrationSwitch(this).setChecked(!isVibrationOn);

        final boolean isNonDigitalClassicEnabled = getSharedPreferences("sharedPreferences", MODE_PRIVATE).getBoolean("NON_DIGITAL_CLASSIC", false);
        ColorUtils.nonDigitalSwitch(this).setChecked(isNonDigitalClassicEnabled);

        // The listeners are attached after setChecked, so the restored values above do not trigger
        // them.
        ColorUtils.vibrationSwitch(this).setOnCheckedChangeListener(new VibrationToggleListener(preferences, this));
        ColorUtils.nonDigitalSwitch(this).setOnCheckedChangeListener(new CompoundCheckListener(this, 2));


        // Example: a stored 3 sets the HEX label; any value outside 1 to 6 matches no case and
        // leaves the label from the layout.
        switch (colorOutputMode) {
            case 1 -> ColorUtils.getColorModeButton(this).setText(getString(R.string.CIE_RGB));
            case 2 -> ColorUtils.getColorModeButton(this).setText(getString(R.string.RGB));
            case 3 -> ColorUtils.getColorModeButton(this).setText(getString(R.string.HEX));
            case 4 -> ColorUtils.getColorModeButton(this).setText(getString(R.string.Hue));
            case 5 -> ColorUtils.getColorModeButton(this).setText(getString(R.string.CIE_XYZ));
            case 6 -> ColorUtils.getColorModeButton(this).setText(getString(R.string.Hue_detailed));
        }

        final SharedPreferences preferencesDos = getSharedPreferences("sharedPreferences", MODE_PRIVATE);
        ColorUtils.getColorModeButton(this).setOnClickListener(new ColorModeMenuOpener(preferencesDos, this));

        final ImageButton home = findViewById(R.id.button_home);
        home.setOnClickListener(new SettingsClickListener(this, 0));

        final Button repeatIntro = findViewById(R.id.repeatTheIntro);
        repeatIntro.setOnClickListener(new SettingsClickListener(this, 1));

    }

    @Override
    public final void onResume() {
        super.onResume();

        // Only home and repeat-intro are re-enabled here; the switches and the color mode button
        // are not in that list.
        setButtonsEnabled(true);

    }

    public final void setButtonsEnabled(final boolean status) {
        for (final View bt : (List<View>) Arrays.asList(new View[]{findViewById(R.id.button_home), findViewById(R.id.repeatTheIntro)})) {
            bt.setEnabled(status);
        }

    }

}
