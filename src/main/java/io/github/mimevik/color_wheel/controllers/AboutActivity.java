/*
 * Shows a static about screen whose back button disables itself when tapped, then goes back, and
 * is enabled again in onResume.
 */
package io.github.mimevik.color_wheel.controllers;

import ui.activity.EdgeToEdgeActivity;

import android.os.Bundle;
import android.widget.Button;

import io.github.mimevik.color_wheel.R;

import java.util.Collections;
import java.util.List;

public final class AboutActivity extends EdgeToEdgeActivity {
    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onResume() {
        super.onResume();
        Button aboutBackButton = findViewById(R.id.about_back_button);
        // Re-enabling on resume undoes the disable done by the click handler, for when this screen
        // comes back to the front.
        List<Button> buttons = Collections.singletonList(aboutBackButton);
        for (Button button : buttons) {
            button.setEnabled(true);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_about);
        // The back button is disabled against a second tap, then goes back.
        findViewById(R.id.about_back_button).setOnClickListener(view -> {
            view.setEnabled(false);
            getOnBackPressedDispatcher().onBackPressed();
        });
    }
}
