package views;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import colorutils.ColorUtils;

import io.github.mimevik.color_wheel.R;
import io.github.mimevik.color_wheel.controllers.ColorCombinationsActivity;
import io.github.mimevik.color_wheel.controllers.SwatchesActivity;
import androidx.recyclerview.widget.RecyclerView;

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

    // ColorCombinationsActivity
    public static TextView findHeaderText(ColorCombinationsActivity activity) {
        return activity.findViewById(R.id.cc_header_text);
    }

    public static RecyclerView findRecyclerView(ColorCombinationsActivity activity) {
        return activity.findViewById(R.id.cc_recycler_view);
    }

    public static View menuAnchor(ColorCombinationsActivity activity) {
        return activity.findViewById(R.id.cc_header_text);
    }

    // SwatchesActivity
    public static Button swatchButton(SwatchesActivity activity) {
        return activity.findViewById(R.id.swatchButton);
    }

    public static RecyclerView swatchList(SwatchesActivity activity) {
        return activity.findViewById(R.id.swatchList);
    }

    public static View getMenuAnchor(SwatchesActivity activity) {
        return activity.findViewById(R.id.swatchButton);
    }
}
