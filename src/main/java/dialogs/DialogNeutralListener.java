package dialogs;

import android.content.DialogInterface;

/** The rating dialog's later button: closes the dialog, so the prompt comes back on a later launch. */
public final class DialogNeutralListener implements DialogInterface.OnClickListener {
    public final int action;

    public DialogNeutralListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Nothing is saved, unlike with the rate and no buttons.
        dialog.dismiss();
    }
}
