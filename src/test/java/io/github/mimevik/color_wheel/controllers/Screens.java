package io.github.mimevik.color_wheel.controllers;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import static org.robolectric.Shadows.shadowOf;

/** What the screens' tests share: the app's preferences and clipboard, a view's colour, a popup choice, a laid-out list. */
final class Screens {
    private Screens() {
    }

    static SharedPreferences prefs() {
        // The file name must match the app's own file. Under another name the tests would see only
        // defaults.
        return RuntimeEnvironment.getApplication().getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE);
    }

    static String clipboardText() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // If nothing was copied, getPrimaryClip gives null and this throws.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    static int background(android.app.Activity activity, int id) {
        return background(activity.findViewById(id));
    }

    static int background(View view) {
        // Throws ClassCastException for any background that is not a plain colour.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** Taps the anchor and chooses the item of the popup menu it opens; returns the item. */
    static MenuItem choose(View anchor, int itemId) {
        anchor.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem item = popup.getMenu().findItem(itemId);
        // The listener is called directly with the item. An id missing from this menu passes null
        // to it.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        return item;
    }

    /** The list measured and laid out on a 1080 x 1920 screen, so its rows exist. */
    static RecyclerView laidOut(RecyclerView list) {
        // Idling lets posted adapter updates land first. Without measure and layout,
        // findViewHolderForAdapterPosition finds no rows.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The intent the colour screens send the editor and the chart: a count and the colours. */
    static Intent withColors(Class<?> screen, int... colors) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("EXTRA_NUMBER_OF_COLORS", colors.length);
        // Extras are numbered from 1. Colours {a, b} give a count of 2, EXTRA_COLOR_1 = a and
        // EXTRA_COLOR_2 = b.
        for (int i = 0; i < colors.length; i++) intent.putExtra("EXTRA_COLOR_" + (i + 1), colors[i]);
        return intent;
    }
}
