package views;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import colorutils.ColorUtils;

import io.github.mimevik.color_wheel.R;

/**
 * The views each screen's code looks up, found by id in the screen's layout, and the copy-colour
 * helper that every screen's labels use.
 */
public final class ActivityViews {
    private ActivityViews() {
    }

    /** Copies the colour, formatted as hex, to the clipboard and says so. */
    public static void copyColor(Activity activity, int color) {
        String text = ColorUtils.formatHexColor(color);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("color", text));
        Toast.makeText(activity, activity.getString(R.string.color_copied, text), Toast.LENGTH_SHORT).show();
    }
}
