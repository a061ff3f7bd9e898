/*
 * Drives CCWActivity with synthetic touches and its scheme menu, reading its swatch fields and the
 * intents it starts. It then clicks each ACWActivity colour and builds ACWCombinationActivity from
 * the intent each click produces. Expected colours, counts, titles and image ids sit in parallel
 * arrays that share the loop index.
 */
package io.github.mimevik.color_wheel.controllers;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;

import app.listeners.ColorName;
import io.github.mimevik.color_wheel.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The classic wheel (CCW) and the artist wheel (ACW) with its combination screen. */
@RunWith(RobolectricTestRunner.class)
public class ClassicWheelsTest {
    /**
     * Filler the edit intent carries in colour slots that the scheme does not use.
     */
    private static final int WHITE = 0xFFFFFFFF;

    @Test
    public void classicWheelRotatesSnapsAndFollowsTheScheme() {
        CCWActivity activity = Robolectric.buildActivity(CCWActivity.class).setup().get();
        View frame = activity.findViewById(R.id.foscam);
        View wheel = activity.findViewById(R.id.ccw_wheel);
        // 100 px right of the centre and 10 px below it: 5.71 degrees, plus 90 = 95.71
        float x = frame.getWidth() / 2 + 100f, y = frame.getHeight() / 2 + 10f;
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y, 0));
        assertEquals(95.71f, wheel.getRotation(), 0.01f);
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
        // Advances the main looper's clock by two seconds so that delayed work started by the
        // release runs before the rotation is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After release the wheel rests at 90 degrees, not at the 95.71 it was dragged to.
        assertEquals(90f, wheel.getRotation(), 0.01f);
        // complementary of yellow-orange: blue-violet
        assertEquals(0xFFF3B80A, activity.firstSwatchArgb);
        assertEquals(0xFF401AA1, activity.secondSwatchArgb);

        // The order every parallel array below follows. Complementary comes last, and its expected
        // colours match the swatch fields asserted above.
        int[] schemes = {R.id.ccw_analogous_mode, R.id.ccw_triad_mode, R.id.ccw_split_complementary_mode,
                R.id.ccw_tetradic_mode, R.id.ccw_square_mode, R.id.ccw_complementary_mode};
        int[] icons = {R.drawable.analogous_divided, R.drawable.triad_divided, R.drawable.split_complementary_divided,
                R.drawable.tetradic_divided, R.drawable.square_divided, R.drawable.complementary_divided};
        // Colours handed to the editor: complementary 2; analogous, triad and split-complementary
        // 3; tetradic and square 4.
        int[] counts = {3, 3, 3, 4, 4, 2};
        // Slots beyond the scheme's count are WHITE, such as complementary's last two, while
        // tetradic and square fill all four.
        int[][] colors = {{0xFFF29709, 0xFFF3B80A, 0xFFF4DE12, WHITE}, {0xFFF4550F, 0xFF8AC23E, 0xFF401AA1, WHITE},
                {0xFF401AA1, 0xFFF29709, 0xFFF4DE12, WHITE}, {0xFFF29709, 0xFFF4DE12, 0xFF0948F1, 0xFF841DAB},
                {0xFFF3B80A, 0xFF06960E, 0xFF401AA1, 0xFFF32A17}, {0xFFF3B80A, 0xFF401AA1, WHITE, WHITE}};
        String[] tipTitles = {"artist_cyans_title", "artist_violets_title", "artist_ultramarines_title",
                "artist_reds_title", "artist_yellows_title", "artist_greens_title"};
        for (int i = 0; i < schemes.length; i++) {
            MenuItem scheme = Screens.choose(activity.findViewById(R.id.btnSchemeCCW), schemes[i]);
            assertEquals(scheme.getTitle().toString(),
                    ((TextView) activity.findViewById(R.id.ccw_harmony_label)).getText().toString());
            assertEquals(icons[i], shadowOf(((ImageView) activity.findViewById(R.id.ccw_harmony_icon)).getDrawable()).getCreatedFromResId());

            activity.findViewById(R.id.btnComplementaryCCW).performClick();
            // The titles are stored as resource names; getIdentifier returns 0 for an unknown
            // name, and getString(0) then throws.
            int title = activity.getResources().getIdentifier(tipTitles[i], "string", activity.getPackageName());
            assertEquals(activity.getString(title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

            activity.findViewById(R.id.btnTriadCCW).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent its own click started.
            Intent edit = shadowOf(activity).getNextStartedActivity();
            assertEquals(EditCCActivity.class.getName(), edit.getComponent().getClassName());
            assertEquals(counts[i], edit.getIntExtra("EXTRA_NUMBER_OF_COLORS", 0));
            for (int k = 0; k < 4; k++) {
                assertEquals(colors[i][k], edit.getIntExtra("EXTRA_COLOR_" + (k + 1), 0));
            }
        }
        // After the loop, btnTetradCCW opens the artist wheel and btnAnalogCCW finishes the
        // screen.
        activity.findViewById(R.id.btnTetradCCW).performClick();
        assertEquals(ACWActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btnAnalogCCW).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachArtistColorOpensItsFourImages() {
        ActivityController<ACWActivity> controller = Robolectric.buildActivity(ACWActivity.class).setup();
        ACWActivity activity = controller.get();
        int[] buttons = {R.id.acw_red_button, R.id.acw_orange_button, R.id.acw_yellow_button, R.id.acw_yellow_green_button,
                R.id.acw_green_button, R.id.acw_turquoise_button, R.id.acw_blue_button, R.id.acw_teal_button,
                R.id.acw_magenta_button, R.id.acw_purple_button};
        // Paired with the buttons by position, so acw_blue_button must carry CYAN and
        // acw_purple_button MAGENTA.
        ColorName[] names = {ColorName.RED, ColorName.ORANGE, ColorName.YELLOW, ColorName.YELLOW_GREEN, ColorName.GREEN,
                ColorName.BLUE_GREEN, ColorName.CYAN, ColorName.ULTRAMARINE, ColorName.VIOLET, ColorName.MAGENTA};
        // drawable entries 0x7f07xxxx of the four images, by the colour's ordinal
        int[][] images = {{0x10f, 0x7d, 0x11b, 0x118}, {0x101, 0x94, 0x9f, 0x119}, {0x11a, 0x118, 0x7d, 0x10e},
                {0x11b, 0x119, 0x94, 0x10f}, {0x9f, 0x10e, 0x118, 0x101}, {0x7d, 0x10f, 0x119, 0x11a},
                {0x94, 0x101, 0x10e, 0x11b}, {0x118, 0x11a, 0x10f, 0x9f}, {0x119, 0x11b, 0x101, 0x7d},
                {0x10e, 0x9f, 0x11a, 0x94}};
        int[] views = {R.id.colorImage1, R.id.colorImage2, R.id.colorImage3, R.id.colorImage4};
        ACWCombinationActivity combination = null;
        for (int i = 0; i < buttons.length; i++) {
            // Each click is made on a freshly resumed screen, as after returning from a screen it
            // started.
            controller.pause().resume();
            activity.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // The colour travels as a serializable ColorName under EXTRA_ACW_COMBINATION.
            assertEquals(names[i], intent.getSerializableExtra("EXTRA_ACW_COMBINATION"));
            combination = Robolectric.buildActivity(ACWCombinationActivity.class, intent).setup().get();
            for (int k = 0; k < 4; k++) {
                ImageView image = combination.findViewById(views[k]);
                // The row is chosen by the enum's ordinal, not by i, so reordering ColorName's
                // constants changes the row each colour is checked against; each entry plus
                // 0x7f070000 is the expected drawable id.
                assertEquals(0x7f070000 + images[names[i].ordinal()][k], shadowOf(image.getDrawable()).getCreatedFromResId());
            }
        }
        // combination is the last screen built in the loop, the one for the tenth colour.
        combination.findViewById(0x7f08007a).performClick();
        assertTrue(combination.isFinishing());

        activity.findViewById(0x7f08009f).performClick();
        AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.artist_yellow_tips), shadowOf(tips).getMessage().toString());
        activity.findViewById(R.id.acw_back_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
