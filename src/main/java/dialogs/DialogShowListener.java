/*
 * Sets the text colour of the rating dialog's positive, negative and neutral buttons when the
 * dialog shows. It works in onShow because AlertDialog's buttons are reached through the stored
 * alert once the dialog is shown.
 */
package dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;

import io.github.mimevik.color_wheel.R;
import io.github.mimevik.color_wheel.controllers.MainActivity;

/** Colours the rating dialog's three buttons once it shows. */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog alert;
    public final MainActivity activity;
    public final int action;

    public DialogShowListener(AlertDialog alert, MainActivity activity, int action) {
        this.alert = alert;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // One colour resource is read and applied to all three buttons; Context.getColor(int)
        // needs API 23 or later.
        int color = activity.getColor(R.color.rating_dialog_button);
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color);
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(color);
        alert.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(color);
    }
}
