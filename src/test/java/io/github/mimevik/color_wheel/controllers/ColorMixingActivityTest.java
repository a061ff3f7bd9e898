/*
 * Starts ColorMixingActivity, optionally after storing a colour under COLOR_IN_APP_CLIPBOARD, then
 * moves the C, M, Y and K bars or types a hex code and reads currentColor and the views it drives.
 * The later tests tap its buttons and check the clipboard, the realm, the preferences and the
 * DCWActivity intent.
 */
package io.github.mimevik.color_wheel.controllers;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import color.palettes.ThemeColorSet;
import colorutils.ColorUtils;
import io.github.mimevik.color_wheel.R;
import io.realm.Realm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The CMYK bars mix a colour shown with its code and name; the buttons act on it. */
@RunWith(RobolectricTestRunner.class)
public class ColorMixingActivityTest {
    private static ColorMixingActivity start(Integer clipboardColor) {
        if (clipboardColor != null) {
            // commit writes synchronously, so the value is in place before the activity is created
            // and reads it.
            Screens.prefs().edit().putInt("COLOR_IN_APP_CLIPBOARD", clipboardColor).commit();
        }
        return Robolectric.buildActivity(ColorMixingActivity.class).setup().get();
    }

    private static int[] bars(ColorMixingActivity activity) {
        int[] ids = {R.id.seekBar_cyan, R.id.seekBar_magenta, R.id.seekBar_yellow, R.id.seekBar_black};
        int[] progress = new int[4];
        // Progress in C, M, Y, K order, the order the expected arrays use.
        for (int i = 0; i < 4; i++) progress[i] = ((SeekBar) activity.findViewById(ids[i])).getProgress();
        return progress;
    }

    private static String text(ColorMixingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(ColorMixingActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the work the click queued on the main looper before any result is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void barsMixTheColourShownWithItsCodeAndName() {
        ColorMixingActivity activity = start(null);
        ((SeekBar) activity.findViewById(R.id.seekBar_cyan)).setProgress(20);
        ((SeekBar) activity.findViewById(R.id.seekBar_magenta)).setProgress(40);
        ((SeekBar) activity.findViewById(R.id.seekBar_yellow)).setProgress(60);
        ((SeekBar) activity.findViewById(R.id.seekBar_black)).setProgress(10);
        // (1 - (ink + K) / 100) * 255, truncated: 178, 127, 76
        assertEquals(0xFFB27F4C, activity.currentColor);
        assertEquals("#B27F4C", text(activity, R.id.color_code_color_mixing_activity));
        assertEquals(0xFFB27F4C, Screens.background(activity, R.id.color_preview_color_mixing_activity));
        // The labels do not echo the bar positions: cyan set to 20 reads 16% and yellow set to 60
        // reads 50%.
        assertEquals("Cyan (16%)", text(activity, R.id.cyan_text_color_mixing_activity));
        assertEquals("Yellow (50%)", text(activity, R.id.yellow_text_color_mixing_activity));
        String name = ColorUtils.findColorName(0xFFB27F4C);
        // findColorName gives null when no name is near, and the label then shows an empty string.
        assertEquals(name == null ? "" : name, text(activity, R.id.color_name_color_mixing_activity));
        int textColor = ColorUtils.contrastTextColor(0xFFB27F4C);
        assertEquals(textColor, ((TextView) activity.findViewById(R.id.black_text_color_mixing_activity)).getCurrentTextColor());

        ((SeekBar) activity.findViewById(R.id.seekBar_cyan)).setProgress(0);
        ((SeekBar) activity.findViewById(R.id.seekBar_magenta)).setProgress(100);
        ((SeekBar) activity.findViewById(R.id.seekBar_yellow)).setProgress(100);
        ((SeekBar) activity.findViewById(R.id.seekBar_black)).setProgress(50);
        // Green and blue would be (1 - 150/100) * 255 = -127.5 but come out 0; red is (1 - 50/100)
        // * 255 = 127.5, truncated to 0x7F.
        assertEquals(0xFF7F0000, activity.currentColor);
    }

    @Test
    public void startsFromTheClipboardColourOrFe0c38() {
        ColorMixingActivity fresh = start(null);
        // fe0c38 as CMYK 0, 95, 78, 0, mixed back from the bars
        assertArrayEquals(new int[]{0, 95, 78, 0}, bars(fresh));
        // Mixed back from whole-percent bars, red is (1 - 0) * 255 = 255, so the colour reads FF
        // where the start colour had FE; green is 0.05 * 255 = 12.75, truncated to 0x0C.
        assertEquals(0xFFFF0C38, fresh.currentColor);

        ColorMixingActivity blue = start(0xFF0000FF);
        assertEquals(100, bars(blue)[0]);
        assertEquals(100, bars(blue)[1]);
        assertEquals(0, bars(blue)[2]);
        assertEquals("#0000FF", text(blue, R.id.color_code_color_mixing_activity));
    }

    @Test
    public void typedHexColourMovesTheBarsStaysOverReturnsAndInfoShows() {
        ActivityController<ColorMixingActivity> controller = Robolectric.buildActivity(ColorMixingActivity.class).setup();
        ColorMixingActivity activity = controller.get();
        click(activity, R.id.clipboard_color_mixing_activity_button);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog's content view is the EditText that the code is typed into.
        EditText input = (EditText) shadowOf(dialog).getView();
        input.setText("#336699");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // These are the bars the mix turns back into #336699; for example, red is (1 - (40 +
        // 40)/100) * 255 = 51.
        assertArrayEquals(new int[]{40, 20, 0, 40}, bars(activity));
        // whole-percent bars give 51 and 102 back as 50.99.. and 101.99.., truncated by the mix
        int shown = activity.currentColor;
        assertEquals(0x33, Color.red(shown), 1);
        assertEquals(0x66, Color.green(shown), 1);
        // Blue depends only on K: (1 - 40/100) * 255 = 153 = 0x99, so it is compared exactly.
        assertEquals(0x99, Color.blue(shown));
        // Two full stop-and-restart cycles must leave currentColor unchanged, so returning to the
        // screen does not shift it by the truncation.
        for (int i = 0; i < 2; i++) {
            controller.pause().stop().restart().start().resume();
            assertEquals(shown, activity.currentColor);
        }

        click(activity, R.id.keyboard_color_mixing_activity_button);
        assertEquals(activity.getString(R.string.color_mixing_instructions),
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void fullScreenShowsTheColourUntilTapped() {
        ColorMixingActivity activity = start(0xFF336699);
        View full = activity.findViewById(R.id.fullscreen_color_mixing_activity);
        click(activity, R.id.color_input_color_mixing_activity_button);
        // Full screen swaps visibility with the normal view and keeps the screen on; tapping the
        // colour reverses all three.
        assertEquals(View.VISIBLE, full.getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.normal_view_color_mixing_activity).getVisibility());
        assertEquals(activity.currentColor, Screens.background(full));
        assertTrue(full.getKeepScreenOn());
        click(activity, R.id.fullscreen_color_mixing_activity);
        assertEquals(View.INVISIBLE, full.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.normal_view_color_mixing_activity).getVisibility());
        assertFalse(full.getKeepScreenOn());
    }

    @Test
    public void copySaveDcwAndBack() {
        ColorMixingActivity activity = start(0xFF336699);
        click(activity, R.id.color_code_color_mixing_activity);
        assertEquals(ColorUtils.formatHexColor(activity.currentColor), Screens.clipboardText());

        click(activity, R.id.history_color_mixing_activity_button);
        // Saving writes a one-colour ThemeColorSet that holds the colour in its fourth slot.
        ThemeColorSet saved = Realm.getDefaultInstance().where(ThemeColorSet.class).findAll().get(0);
        assertEquals(1, saved.getColorCount());
        assertEquals(ColorUtils.formatHexColor(activity.currentColor), saved.getColor4());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ColorUtils.canSave);

        // altColorModel is set first so the test can show that opening DCWActivity clears it.
        ColorUtils.altColorModel = true;
        click(activity, R.id.notes_color_mixing_activity_button);
        assertEquals(DCWActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The colour is handed over through the COLOR_IN_APP_CLIPBOARD preference, and the button
        // is left disabled.
        assertEquals(activity.currentColor, Screens.prefs().getInt("COLOR_IN_APP_CLIPBOARD", 0));
        assertFalse(ColorUtils.altColorModel);
        assertFalse(activity.findViewById(R.id.notes_color_mixing_activity_button).isEnabled());

        click(activity, R.id.save_cmyk_color_button);
        assertTrue(activity.isFinishing());
    }
}
