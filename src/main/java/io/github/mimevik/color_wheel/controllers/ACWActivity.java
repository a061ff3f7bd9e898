/*
 * Shows color buttons and a back button, each wired in onCreate to an ACWClickListener that
 * receives this activity and its own int code, 0 for back and 1 to 11 for the rest.
 * startCombinationActivity disables every button and starts ACWCombinationActivity with
 * selectedCombination as an extra. onResume enables the buttons again, so they stay disabled from
 * that launch until this screen is back in front.
 */
package io.github.mimevik.color_wheel.controllers;

import app.listeners.ACWClickListener;
import app.listeners.ColorName;

import ui.activity.EdgeToEdgeActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import io.github.mimevik.color_wheel.R;

import java.util.Arrays;
import java.util.List;

public final class ACWActivity extends EdgeToEdgeActivity {
    public static final int REQUEST_CODE_DEFAULT = 0;
    /**
     * Sent to ACWCombinationActivity by startCombinationActivity; RED is what goes out if nothing
     * changes it first.
     */
    public ColorName selectedCombination = ColorName.RED;
    /**
     * Set from the isVibrationOn preference in onCreate, true when the key is absent.
     */
    public boolean vibrationOn = true;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_acw);
        // getInt and getBoolean return the given defaults when a key has never been stored in this
        // preferences file.
        SharedPreferences prefs = getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE);

        // Load the preferences from SharedPreferences
        prefs.getInt("selectedColorOutputMode", 1);
        vibrationOn = prefs.getBoolean("isVibrationOn", true);


        // Set listeners for each button/view
        findViewById(R.id.acw_back_button).setOnClickListener(new ACWClickListener(this, 0));
        findViewById(R.id.acw_red_button).setOnClickListener(new ACWClickListener(this, 4));
        findViewById(R.id.acw_orange_button).setOnClickListener(new ACWClickListener(this, 5));
        findViewById(R.id.acw_yellow_button).setOnClickListener(new ACWClickListener(this, 6));
        findViewById(R.id.acw_yellow_green_button).setOnClickListener(new ACWClickListener(this, 7));
        findViewById(R.id.acw_green_button).setOnClickListener(new ACWClickListener(this, 8));
        findViewById(R.id.acw_turquoise_button).setOnClickListener(new ACWClickListener(this, 9));
        findViewById(R.id.acw_blue_button).setOnClickListener(new ACWClickListener(this, 10));
        findViewById(R.id.acw_teal_button).setOnClickListener(new ACWClickListener(this, 11));
        findViewById(R.id.acw_magenta_button).setOnClickListener(new ACWClickListener(this, 1));
        findViewById(R.id.acw_purple_button).setOnClickListener(new ACWClickListener(this, 3));
        findViewById(2131230879).setOnClickListener(new ACWClickListener(this, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-enables the buttons that startCombinationActivity disabled, once this activity is in
        // front again.
        setButtonsEnabled(true);
    }

    /**
     * The raw-id button set up in onCreate is not in this list, so it is set on its own.
     */
    public final void setButtonsEnabled(boolean b) {
        // Each lookup is typed by its variable, so a view under one of these ids that is not a
        // Button throws ClassCastException.
        Button acw_red_button = findViewById(R.id.acw_red_button),
                acw_orange_button = findViewById(R.id.acw_orange_button),
                acw_yellow_button = findViewById(R.id.acw_yellow_button),
                acw_yellow_green_button = findViewById(R.id.acw_yellow_green_button),
                acw_green_button = findViewById(R.id.acw_green_button),
                acw_turquoise_button = findViewById(R.id.acw_turquoise_button),
                acw_blue_button = findViewById(R.id.acw_blue_button),
                acw_teal_button = findViewById(R.id.acw_teal_button),
                acw_magenta_button = findViewById(R.id.acw_magenta_button),
                acw_purple_button = findViewById(R.id.acw_purple_button);
        ImageButton acw_back_button = findViewById(R.id.acw_back_button);

        // Arrays.asList gives a fixed-size list over the array, enough here since it is only
        // iterated.
        List<View> buttons = Arrays.asList(new View[]{acw_red_button, acw_orange_button, acw_yellow_button,
                acw_yellow_green_button, acw_green_button, acw_turquoise_button, acw_blue_button,
                acw_teal_button, acw_magenta_button, acw_purple_button, acw_back_button});
        for (View v : buttons) {
            v.setEnabled(b);
        }
        findViewById(2131230879).setEnabled(b);
    }

    public final void startCombinationActivity() {
        // Disabling first keeps a second tap from starting another combination screen before this
        // one leaves the front; onResume undoes it.
        setButtonsEnabled(false);
        Intent intent = new Intent(this, ACWCombinationActivity.class);
        // The receiving activity must read this exact key to get the selection.
        intent.putExtra("EXTRA_ACW_COMBINATION", this.selectedCombination);
        startActivity(intent);
    }
}
