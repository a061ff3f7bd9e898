/*
 * Builds the instructions screen by loading the stored vibration preference and then wiring ten
 * buttons to InstructionsClickListener instances. All of these listeners share this activity and
 * differ only by an integer code from 0 to 9. openVideo starts a view intent for a YouTube video
 * ID, trying the app scheme first and the web page second.
 */
package io.github.mimevik.color_wheel.controllers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;

import ui.activity.EdgeToEdgeActivity;

import io.github.mimevik.color_wheel.R;

import app.listeners.InstructionsClickListener;

public final class InstructionsActivity extends EdgeToEdgeActivity {
    /**
     * Defaults to true and is overwritten in onCreate from the stored isVibrationOn flag, which
     * also falls back to true when that key has never been written.
     */
    public boolean isVibrationOn = true;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.instructions);

        // The other activities shown here open the same preference file name, so they all read and
        // write one shared store.
        final SharedPreferences sharedPreferences = getSharedPreferences("sharedPreferences", MODE_PRIVATE);
        isVibrationOn = sharedPreferences.getBoolean("isVibrationOn", true);

        final Button youtube = findViewById(R.id.button3);
        // The integer is all that tells these listeners apart; the codes in this method run from 0
        // to 9 with no repeats.
        youtube.setOnClickListener(new InstructionsClickListener(this, 0));

        final Button howtoUseMenu = findViewById(R.id.button_basic_menu_howto);
        howtoUseMenu.setOnClickListener(new InstructionsClickListener(this, 1));

        final Button howtoGeometry = findViewById(R.id.button_geometry_menu_howto);
        howtoGeometry.setOnClickListener(new InstructionsClickListener(this, 2));

        final Button basicMenu = findViewById(R.id.how_to_basic_menu_button);
        basicMenu.setOnClickListener(new InstructionsClickListener(this, 3));

        final Button geometry = findViewById(R.id.button_geometry_menu);
        geometry.setOnClickListener(new InstructionsClickListener(this, 4));

        final Button views = findViewById(R.id.button_bottom_geometry_menu);
        views.setOnClickListener(new InstructionsClickListener(this, 5));

        final Button colorControls = findViewById(R.id.color_controls);
        colorControls.setOnClickListener(new InstructionsClickListener(this, 6));

        final Button allColors = findViewById(R.id.button_color_menu);
        allColors.setOnClickListener(new InstructionsClickListener(this, 7));

        final ImageButton home = findViewById(R.id.button_home_instructions);
        home.setOnClickListener(new InstructionsClickListener(this, 8));

        final Button leaveReview = findViewById(R.id.button_help_instructions_review);
        leaveReview.setOnClickListener(new InstructionsClickListener(this, 9));


    }

    // Opens the video in the YouTube app, falling back to the browser
    public final void openVideo(final String url) {

        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:".concat(url)));
        final Intent intent2 =
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=".concat(url)));
        // startActivity throws ActivityNotFoundException when no installed app handles the
        // vnd.youtube scheme, and that exception is what sends control to the web URL.
        try {
            startActivity(intent);
        } catch (final ActivityNotFoundException ex) {
            startActivity(intent2);
        }

    }


}
