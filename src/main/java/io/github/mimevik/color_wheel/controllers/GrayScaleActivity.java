/*
 * Sets up a grayscale screen whose twelve tappable views each get a GrayScaleClickListener bound
 * to this activity with its own code. Eleven swatch views and the exit button together use every
 * code from 0 to 11 once, with 0 for exit. onCreate also reads the vibration setting from the
 * "sharedPreferences" file into isVibrationOn, and onResume re-enables the exit button every time
 * the screen is shown again.
 */
package io.github.mimevik.color_wheel.controllers;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import ui.activity.EdgeToEdgeActivity;

import io.github.mimevik.color_wheel.R;

import app.listeners.GrayScaleClickListener;

import java.util.List;

import java.util.Collections;

public final class GrayScaleActivity extends EdgeToEdgeActivity {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Loaded in onCreate, with true when the key is missing; public so the listeners holding this
     * activity can read it.
     */
    public boolean isVibrationOn = true;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grayscale_layout);

        final SharedPreferences sharedPreferences = getSharedPreferences("sharedPreferences", MODE_PRIVATE);

        sharedPreferences.getInt("selectedColorOutputMode", 1);

        isVibrationOn = sharedPreferences.getBoolean("isVibrationOn", true);

        // Listener codes do not follow swatch order; for example swatch_1 gets 3 and swatch_9 gets
        // 1.
        final View subwrapper1 = findViewById(R.id.swatch_1);
        subwrapper1.setOnClickListener(new GrayScaleClickListener(this, 3));

        final View subwrapper2 = findViewById(R.id.swatch_2);
        subwrapper2.setOnClickListener(new GrayScaleClickListener(this, 5));

        final View subwrapper3 = findViewById(R.id.swatch_3);
        subwrapper3.setOnClickListener(new GrayScaleClickListener(this, 6));

        final View subwrapper4 = findViewById(R.id.swatch_4);
        subwrapper4.setOnClickListener(new GrayScaleClickListener(this, 7));

        final View subwrapper5 = findViewById(R.id.swatch_5);
        subwrapper5.setOnClickListener(new GrayScaleClickListener(this, 8));

        final View subwrapper6 = findViewById(R.id.swatch_6);
        subwrapper6.setOnClickListener(new GrayScaleClickListener(this, 9));

        final View subwrapper7 = findViewById(R.id.swatch_7);
        subwrapper7.setOnClickListener(new GrayScaleClickListener(this, 10));

        final View subwrapper8 = findViewById(R.id.swatch_8);
        subwrapper8.setOnClickListener(new GrayScaleClickListener(this, 11));

        final View subwrapper9 = findViewById(R.id.swatch_9);
        subwrapper9.setOnClickListener(new GrayScaleClickListener(this, 1));

        final View swatch10Wrapper = findViewById(R.id.swatch_10);
        swatch10Wrapper.setOnClickListener(new GrayScaleClickListener(this, 2));

        // This view is found by a numeric resource id rather than an R field, and its listener
        // gets code 4.
        final View swatch11Wrapper = findViewById(2131231533);
        swatch11Wrapper.setOnClickListener(new GrayScaleClickListener(this, 4));

        // The exit button uses code 0.
        final View buttonWrapper = findViewById(R.id.b_button_exitButton);
        ((Button) buttonWrapper).setOnClickListener(new GrayScaleClickListener(this, 0));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every resume, including the first, so the exit button is always enabled when the
        // screen is shown again.
        final View wrapper = findViewById(R.id.b_button_exitButton);
        for (final Button backButton : (List<Button>) Collections.singletonList((Button) wrapper))
            backButton.setEnabled(true);
    }
}
