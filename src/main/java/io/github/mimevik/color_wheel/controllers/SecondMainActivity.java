/*
 * Shows a second menu whose three buttons are bound to SecondMenuClickListener with codes 0, 1 and
 * 2. onResume re-enables exactly those three through setButtonsEnabled, which applies one enabled
 * state to each.
 */
package io.github.mimevik.color_wheel.controllers;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import ui.activity.EdgeToEdgeActivity;

import io.github.mimevik.color_wheel.R;

import app.listeners.SecondMenuClickListener;

import java.util.List;

import java.util.Arrays;

public final class SecondMainActivity extends EdgeToEdgeActivity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_2);

        final Button valueCheckerButton=findViewById(R.id.button_main);
        // Each listener gets this activity and a distinct code, and the code is the only
        // difference between the three.
        valueCheckerButton.setOnClickListener(new SecondMenuClickListener(this,0));

        final Button valueBreakerButton=findViewById(R.id.button_back);
        valueBreakerButton.setOnClickListener(new SecondMenuClickListener(this,1));

        final ImageButton closeButton=findViewById(R.id.info_button_main);
        closeButton.setOnClickListener(new SecondMenuClickListener(this,2));

    }

    @Override
    public final void onResume() {
        super.onResume();

        setButtonsEnabled(true);

    }

    /**
     * The ID list must match the buttons wired in onCreate, or a resume will not turn all of them
     * back on.
     */
    public final void setButtonsEnabled(final boolean status) {
        for (final View bt : (List<View>) Arrays.asList(new View[]{findViewById(R.id.button_main),findViewById(R.id.button_back),findViewById(R.id.info_button_main)})) {
            bt.setEnabled(status);
        }
    }

}
