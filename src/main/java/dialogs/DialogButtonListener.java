package dialogs;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import io.github.mimevik.color_wheel.controllers.MainActivity;

/**
 * The rating dialog's rate (0) and no (1) buttons: both stop the prompt for good; rate also opens
 * the app's store page.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int action;

    public DialogButtonListener(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Saved first, so the prompt stays off even if no store page opens.
        activity.getSharedPreferences("sharedPreferences", MainActivity.MODE_PRIVATE).edit()
                .putBoolean("isAlreadyRated", true).apply();
        // Any action but 0 only saves the flag and closes the dialog.
        if (action == 0) {
            // The store app first, the store's web page when no app handles it.
            String packageName = activity.getPackageName();
            try {
                // ActivityNotFoundException means no installed app handles market: links.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (final ActivityNotFoundException ex) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
        dialog.dismiss();
    }
}
