package dialogs;

import android.app.AlertDialog;
import android.content.Context;

/** The app's one alert: a title, a message and an OK button. */
public final class TipsDialog {
    private TipsDialog() {
    }

    /**
     * Returned already shown, so the caller may keep it to dismiss later.
     */
    public static AlertDialog show(Context context, String message, String title) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.show();
        return dialog;
    }
}
