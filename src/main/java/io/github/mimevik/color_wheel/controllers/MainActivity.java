/*
 * Runs the main menu: onCreate binds twelve buttons to MainMenuClickListener with integer codes 0
 * to 11. It then counts launches in shared preferences and, until the app is marked rated, shows a
 * rating dialog on every seventh launch. onResume reloads the vibration flag and calls
 * setButtonsEnabled, which applies one enabled state to a fixed list of eleven of those buttons.
 */
package io.github.mimevik.color_wheel.controllers;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import ui.activity.EdgeToEdgeActivity;

import dialogs.DialogButtonListener;
import dialogs.DialogNeutralListener;
import dialogs.DialogShowListener;

import io.github.mimevik.color_wheel.R;

import app.listeners.MainMenuClickListener;

import java.util.List;

import java.util.Arrays;

public final class MainActivity extends EdgeToEdgeActivity {
    /**
     * Read from preferences in onResume rather than onCreate, so it is refreshed each time the
     * menu returns to the foreground; it stays true when the key is absent.
     */
    public boolean isVibrationOn = true;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        final ImageButton settingsButton=findViewById(R.id.toSettings_button);
        // The codes are not in layout order: settings is 0, help is 5, the gallery buttons are 6
        // to 11, and the four buttons further down are 1 to 4; each code appears once.
        settingsButton.setOnClickListener(new MainMenuClickListener(this,0));

        final ImageButton howto=findViewById(R.id.help_main_button);
        howto.setOnClickListener(new MainMenuClickListener(this,5));

        final Button basicMenu=findViewById(R.id.basic_menu_button);
        basicMenu.setOnClickListener(new MainMenuClickListener(this,6));

        final Button basicShapes=findViewById(R.id.gallery_button);
        basicShapes.setOnClickListener(new MainMenuClickListener(this,7));

        final Button multipleColors=findViewById(R.id.gallery_randomColorsMenu);
        multipleColors.setOnClickListener(new MainMenuClickListener(this,8));


        final Button fillPatterns=findViewById(R.id.gallery_fillPatternsButton);
        fillPatterns.setOnClickListener(new MainMenuClickListener(this,9));

        final Button likeMenu=findViewById(R.id.gallery_buttonLikeMenu);
        likeMenu.setOnClickListener(new MainMenuClickListener(this,10));

        final Button swatches=findViewById(R.id.button_color_palette_menu);
        swatches.setOnClickListener(new MainMenuClickListener(this,11));

        final Button unrelatedPairs=findViewById(R.id.unrelated_pairs);
        unrelatedPairs.setOnClickListener(new MainMenuClickListener(this,1));

        final Button intermediateShades=findViewById(R.id.intermediate_shades_button);
        intermediateShades.setOnClickListener(new MainMenuClickListener(this,2));

        final Button espOn=findViewById(R.id.esp_on);
        espOn.setOnClickListener(new MainMenuClickListener(this,3));

        final Button intermediateShadesDos=findViewById(R.id.intermediate_shades_button_2);
        intermediateShadesDos.setOnClickListener(new MainMenuClickListener(this,4));

        final SharedPreferences sharedPreferences=getSharedPreferences("sharedPreferences",MODE_PRIVATE);
        // Because the default is 1, the first launch reads 1 and stores 2, so the nth launch reads
        // n.
        int openTimes = sharedPreferences.getInt("openTimes", 1);
        final boolean isAlreadyRated = sharedPreferences.getBoolean("isAlreadyRated", false);

        // Until the app is rated, ask for a rating on every seventh launch
        if (!isAlreadyRated) {
            // With that counting, launches 7, 14, 21 and so on show the dialog; launch 6 reads 6,
            // 6 % 7 is 6, and nothing is shown.
            if ((openTimes % 7) == 0) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The dialog is not cancelable, so back presses and outside taps cannot dismiss
                // it; only the rate, no and later buttons close it.
                builder.setMessage(getString(R.string.tell_me_more))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.app_rate), new DialogButtonListener(this, 0))
                        .setNegativeButton(getString(R.string.no), new DialogButtonListener(this, 1))
                        .setNeutralButton(getString(R.string.later), new DialogNeutralListener(2));

                final android.app.AlertDialog alert = builder.create();
                // Registered before show() so the listener is already in place when the dialog
                // first appears.
                alert.setOnShowListener(new DialogShowListener(alert, this, 0));

                alert.show();
            }

            // The counter advances after the check and only while the app is not rated, so once
            // isAlreadyRated is true the stored count stops changing.
            openTimes += 1;
            // apply() writes to disk asynchronously, but the in-memory store already holds the new
            // count for any later read in this process.
            sharedPreferences.edit().putInt("openTimes", openTimes).apply();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();

        final SharedPreferences sharedPreferences=getSharedPreferences("sharedPreferences",MODE_PRIVATE);
        isVibrationOn =sharedPreferences.getBoolean("isVibrationOn",true);

        // Turns every listed button back on each time the activity resumes, whatever state they
        // were left in.
        setButtonsEnabled(true);

    }

    /**
     * The help button is not in this list, so calls here never change its enabled state; the views
     * are looked up again on every call.
     */
    public final void setButtonsEnabled(final boolean status) {
        for (final View bt : (List<View>) Arrays.asList(new View[]{findViewById(R.id.basic_menu_button), findViewById(R.id.gallery_button), findViewById(R.id.gallery_randomColorsMenu), findViewById(R.id.gallery_fillPatternsButton),
                findViewById(R.id.gallery_buttonLikeMenu), findViewById(R.id.button_color_palette_menu), findViewById(R.id.unrelated_pairs), findViewById(R.id.intermediate_shades_button), findViewById(R.id.esp_on), findViewById(R.id.toSettings_button), findViewById(R.id.intermediate_shades_button_2)})) {
            bt.setEnabled(status);
        }
    }

}
