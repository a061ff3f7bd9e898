/*
 * Click handler for the second menu screen. Action 0 opens ValueCheckerActivity, action 1 opens
 * ValueBreakerActivity, and any other action closes the screen with finish().
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import io.github.mimevik.color_wheel.controllers.SecondMainActivity;
import io.github.mimevik.color_wheel.controllers.ValueBreakerActivity;
import io.github.mimevik.color_wheel.controllers.ValueCheckerActivity;

public final class SecondMenuClickListener implements View.OnClickListener {
    public final int action;
    public final SecondMainActivity activity;

    public SecondMenuClickListener(SecondMainActivity secondMainActivity, int action) {
        this.action = action;
        this.activity = secondMainActivity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.action;
        SecondMainActivity activity = this.activity;
        switch (mode) {
            case 0:
                // Every branch first calls setButtonsEnabled(false), so the menu's buttons are
                // switched off before the navigation starts; this listener never switches them
                // back on.
                activity.setButtonsEnabled(false);
                Intent intent = new Intent(activity, ValueCheckerActivity.class);
                activity.startActivity(intent);
                break;
            case 1:
                activity.setButtonsEnabled(false);
                Intent intent1 = new Intent(activity, ValueBreakerActivity.class);
                activity.startActivity(intent1);
                break;
            // Any action other than 0 or 1, such as 2 or -1, takes this branch and ends the
            // activity.
            default:
                activity.setButtonsEnabled(false);
                activity.finish();
                break;
        }
    }
}
