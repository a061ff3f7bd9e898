/*
 * Exercises DCWActivity, the colour wheel screen, through its views: touch drags on the
 * HSLColorPicker, picks from the mode button's menu, and the saturation, brightness and offset
 * bars. Assertions read the handle angles, the colorHue fields, swatches and hex labels. Further
 * tests cover the alternate colour model, the info dialog, hex import, throttled saving to Realm,
 * the editor launch, label copying and the last-colour preference. ColorUtils.altColorModel and
 * canSave are static flags shared by all tests, so each test ends by putting them back. View
 * lookups go through the ActivityViews and Screens helpers.
 */
package io.github.mimevik.color_wheel.controllers;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.ui.dial.HSLColorPicker;
import color.palettes.ThemeColorSet;
import colorutils.ColorUtils;
import io.github.mimevik.color_wheel.R;
import io.realm.Realm;
import views.ActivityViews;

import static io.github.mimevik.color_wheel.controllers.Screens.background;
import static io.github.mimevik.color_wheel.controllers.Screens.prefs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The digital colour wheel; the first handle starts at hue 180. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DCWActivityTest {

    @After
    public void resetFlags() {
        // A test that sets altColorModel would otherwise make the next test's activity start in
        // the alternate model, so both flags are put back to false and true.
        ColorUtils.altColorModel = false;
        ColorUtils.canSave = true;
    }

    private static DCWActivity start() {
        return Robolectric.buildActivity(DCWActivity.class).setup().get();
    }

    /**
     * Hue in degrees, saturation and value from 0 to 1, giving an opaque colour, so hsv(90, 1, 1)
     * is the full colour at hue 90.
     */
    private static int hsv(float h, float s, float v) {
        return Color.HSVToColor(new float[]{h, s, v});
    }

    /**
     * Angles of the four handles in degrees, and index 0 is the first handle.
     */
    private static double[] hues(DCWActivity a) {
        HSLColorPicker w = ActivityViews.colorWheel(a);
        return new double[]{w.getHueComponent1().currentAngle, w.getHueComponent2().currentAngle,
                w.getHueComponent3().currentAngle, w.getHueComponent4().currentAngle};
    }

    private static void pickMode(DCWActivity a, int itemId) {
        Screens.choose(ActivityViews.modeButton(a), itemId);
    }

    /**
     * A single-pointer event at (x, y) in the view's own coordinates, with down and event times of
     * 0 and no meta state, sent through the view's own touch handling.
     */
    private static void touch(View v, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void draggingTheFirstHandleMovesTheOthersAndPaintsTheScreen() {
        DCWActivity a = start();
        HSLColorPicker wheel = ActivityViews.colorWheel(a);
        // Each handle lies at radius r from the wheel's centre, so (cx - r, cy) is the point at
        // 180 degrees where the first handle starts.
        float cx = wheel.getWidth() / 2f, cy = wheel.getHeight() / 2f, r = wheel.getHueComponent1().radius;
        assertTrue(r > 0);
        touch(wheel, MotionEvent.ACTION_DOWN, cx - r, cy); // the handle at 180 degrees
        touch(wheel, MotionEvent.ACTION_MOVE, cx, cy + r); // straight down: 90 degrees
        touch(wheel, MotionEvent.ACTION_UP, cx, cy + r);
        // Screen y grows downward, so angles run clockwise: (cx, cy + r) is 90 and (cx, cy - r),
        // read by the pixel check below, is 270. The second handle stays opposite the first in the
        // starting complementary mode.
        assertEquals(90, hues(a)[0], 0.01);
        assertEquals(270, hues(a)[1], 0.01);
        // With the bars untouched, both colours are at full saturation and value.
        assertEquals(hsv(90, 1, 1), a.colorHue1);
        assertEquals(hsv(270, 1, 1), a.colorHue2);
        assertEquals(a.colorHue1, background(ActivityViews.swatch6(a)));
        assertEquals(a.colorHue2, background(ActivityViews.swatch7(a)));
        assertEquals(ColorUtils.formatHexColor(a.colorHue2), ActivityViews.colorText2(a).getText().toString());
        // Only two colours exist in this mode, so label 3 stays empty.
        assertEquals("", ActivityViews.colorText3(a).getText().toString());
        // the wheel draws the second handle in its colour where its hue lies
        assertEquals(a.colorHue2, ActivityViews.bitmapOf(wheel).getPixel((int) cx, (int) (cy - r)));
        // a touch away from the handle does not move it
        touch(wheel, MotionEvent.ACTION_DOWN, cx + r, cy);
        // The down at (cx + r, cy), 0 degrees, touches neither handle, which now sit at 90 and
        // 270, so this move leaves hue 1 at 90.
        touch(wheel, MotionEvent.ACTION_MOVE, cx, cy - r);
        assertEquals(90, hues(a)[0], 0.01);
    }

    @Test
    public void eachModeGivesItsHuesAndCountOfColours() {
        DCWActivity a = start();
        // Each row holds a menu item, the expected swatchCount, the expected angles of handles 2
        // and 3, and the visibility of the offset bar. The rows run in order on one activity with
        // handle 1 at 180, so triad gives 180 + 120 = 300 and 180 - 120 = 60, and analogous gives
        // 180 ± 30.
        Object[][] modes = {
                {R.id.analogous_mode, 3, 210.0, 150.0, View.VISIBLE},
                {R.id.triad_mode, 3, 300.0, 60.0, View.INVISIBLE},
                {R.id.split_complementary_mode, 3, 330.0, 30.0, View.VISIBLE},
                {R.id.tetradic_mode, 4, 240.0, 0.0, View.VISIBLE},
                {R.id.square_mode, 4, 270.0, 0.0, View.INVISIBLE},
                {R.id.abstract_mode, 4, 240.0, 300.0, View.VISIBLE},
                {R.id.complementary_mode, 2, 0.0, 0.0, View.INVISIBLE}};
        for (Object[] m : modes) {
            pickMode(a, (Integer) m[0]);
            assertEquals(m[1], a.swatchCount);
            // Angles of handles 2 and 3 and label 3 are checked only where a third colour exists.
            if (a.swatchCount > 2) {
                assertEquals((Double) m[2], hues(a)[1], 0.01);
                assertEquals((Double) m[3], hues(a)[2], 0.01);
                assertEquals(ColorUtils.formatHexColor(a.colorHue3), ActivityViews.colorText3(a).getText().toString());
            }
            assertEquals(m[4], ActivityViews.offsetSeekBar(a).getVisibility());
        }
        // Complementary is the last row, so the button ends up showing its name.
        assertEquals("Complementary", ActivityViews.modeButton(a).getText().toString());
        // Abstract mode shows label_1 and paints swatch12 with the fourth colour.
        pickMode(a, R.id.abstract_mode);
        assertEquals(View.VISIBLE, a.findViewById(R.id.label_1).getVisibility());
        assertEquals(a.colorHue4, background(ActivityViews.swatch12(a)));
    }

    @Test
    public void barsChangeTheColours() {
        DCWActivity a = start();
        // Bars work in percent: 50 and 40 give saturation 0.5 and value 0.4, and these apply to
        // both hues, 180 and 0.
        ActivityViews.saturationSeekBar(a).setProgress(50);
        ActivityViews.brightnessSeekBar(a).setProgress(40);
        assertEquals(hsv(180, 0.5f, 0.4f), a.colorHue1);
        assertEquals(hsv(0, 0.5f, 0.4f), a.colorHue2);
        pickMode(a, R.id.analogous_mode);
        // In analogous mode the offset bar reaches 75, and progress 45 sets handle 2 to 180 + 45 =
        // 225 and handle 3 to 180 - 45 = 135.
        assertEquals(75, ActivityViews.offsetSeekBar(a).getMax());
        ActivityViews.offsetSeekBar(a).setProgress(45);
        assertEquals(225, hues(a)[1], 0.01);
        assertEquals(hsv(135, 0.5f, 0.4f), a.colorHue3);
    }

    @Test
    public void classicModelUsesTheTransformAndSwapsTheBars() {
        // Set before the build so the activity is created in the alternate model.
        ColorUtils.altColorModel = true;
        DCWActivity a = start();
        assertEquals(ColorUtils.transformHsvColor(new float[]{180, 1, 1}, true), a.colorHue1);
        pickMode(a, R.id.triad_mode);
        // magenta's red output blends along blue, to half
        assertEquals(Color.rgb(127, 0, 127), a.colorHue2);
        ActivityViews.saturationSeekBar(a).setProgress(40); // shows brightness here
        // The first colour follows the transform at hue 180 with value 0.4.
        assertEquals(ColorUtils.transformHsvColor(new float[]{180, 1, 0.4f}, true), a.colorHue1);
        // In this model the import button is gone and the mode menu has no abstract item.
        assertEquals(View.GONE, a.findViewById(R.id.b_button_colorCopyButton).getVisibility());
        ActivityViews.modeButton(a).performClick();
        assertNull(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.abstract_mode));
    }

    @Test
    public void infoShowsTheModesTitleAndText() {
        DCWActivity a = start();
        // This button opens a dialog titled with the current mode and carrying that mode's info
        // text.
        a.findViewById(R.id.b_button_grayscaleMode).performClick();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Complementary", dialog.getTitle().toString());
        assertEquals(a.getString(R.string.complementaryInfo), dialog.getMessage().toString());
        pickMode(a, R.id.abstract_mode);
        a.findViewById(R.id.b_button_grayscaleMode).performClick();
        dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Abstract", dialog.getTitle().toString());
        assertEquals(a.getString(R.string.abstractInfo), dialog.getMessage().toString());
    }

    @Test
    public void importAppliesTheTypedColour() {
        DCWActivity a = start();
        // This button opens an import dialog whose view is the EditText read below.
        a.findViewById(R.id.b_button_colorCopyButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // saturation and value of #2E8B57 are not whole percents: the bars round, the colour stays exact
        ((EditText) shadowOf(dialog).getView()).setText("#2E8B57");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        // #2E8B57 is RGB (46, 139, 87), so its hue is 60 × (41/93 + 2) ≈ 146.45 and the complement
        // is about 326.5. Saturation is 93/139 ≈ 0.669 and value 139/255 ≈ 0.545, and the bars
        // hold 66 and 54.
        assertEquals(146.5, hues(a)[0], 0.5);
        assertEquals(326.5, hues(a)[1], 0.5);
        assertEquals(66, ActivityViews.saturationSeekBar(a).getProgress());
        assertEquals(54, ActivityViews.brightnessSeekBar(a).getProgress());
        assertEquals("#2E8B57", ColorUtils.formatHexColor(a.colorHue1));
        assertEquals("#2E8B57", ActivityViews.colorText1(a).getText().toString());
    }

    @Test
    public void saveStoresTheCombinationOncePerSecond() {
        // ccID is stored before the start: the saved set takes id 5 and the preference moves on to
        // 6.
        prefs().edit().putInt("ccID", 5).apply();
        DCWActivity a = start();
        pickMode(a, R.id.triad_mode);
        View save = a.findViewById(R.id.b_button_redrawLastColour);
        // Two quick taps store one set; after a second of looper time, another tap stores a second
        // set.
        save.performClick();
        save.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<ThemeColorSet> saved = Realm.getDefaultInstance().where(ThemeColorSet.class).findAll();
        assertEquals(1, saved.size());
        assertEquals(5, saved.get(0).getId());
        assertEquals(3, saved.get(0).getColorCount());
        assertEquals(ColorUtils.formatHexColor(a.colorHue2), saved.get(0).getColor2());
        assertEquals(6, prefs().getInt("ccID", 1));
        assertEquals(a.getString(R.string.saveColorCircleSuccess_str), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        save.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, Realm.getDefaultInstance().where(ThemeColorSet.class).findAll().size());
    }

    @Test
    public void editOpensTheEditorWithTheColoursAndBackLeaves() {
        DCWActivity a = start();
        // Square mode puts the handles at 180, 270, 0 and 90, so the fourth colour's CLASSIC_HSV4
        // is {90, 1, 1}.
        pickMode(a, R.id.square_mode);
        a.findViewById(R.id.b_button_optionsButton).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(EditCCActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("EXTRA_NUMBER_OF_COLORS", 0));
        assertEquals(a.colorHue3, intent.getIntExtra("EXTRA_COLOR_3", 0));
        assertArrayEquals(new float[]{90, 1, 1}, intent.getFloatArrayExtra("CLASSIC_HSV4"), 0.01f);
        assertTrue(intent.getBooleanExtra("WITH_HUE", false));
        // altColorModel is false here, so the editor is told the colours are not classic.
        assertFalse(intent.getBooleanExtra("EXTRA_EDIT_CC_IS_CLASSIC", true));
        // The done button finishes the wheel.
        a.findViewById(R.id.b_button_doneButton).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void labelTapCopiesItsColourAndEmptyLabelsDoNothing() {
        DCWActivity a = start();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Label 4 is empty in the starting complementary mode, so tapping it puts nothing on the
        // clipboard.
        ActivityViews.colorText4(a).performClick();
        assertFalse(clipboard.hasPrimaryClip());
        ActivityViews.colorText2(a).performClick();
        assertEquals(ColorUtils.formatHexColor(a.colorHue2), Screens.clipboardText());
        // Copying from a label also sets isNavigatingAway.
        assertTrue(a.isNavigatingAway);
    }

    @Test
    public void lastColourIsKeptOnStopAndAppliedOnStart() {
        int blue = 0xFF3366CC;
        // Stored before the start, so the wheel opens on this colour as colour 1.
        prefs().edit().putInt("COLOR_IN_APP_CLIPBOARD", blue).apply();
        ActivityController<DCWActivity> controller = Robolectric.buildActivity(DCWActivity.class).setup();
        DCWActivity a = controller.get();
        assertEquals(blue, a.colorHue1);
        // 0x3366CC is RGB (51, 102, 204): saturation 153/204 = 0.75, value 0.8, hue 60 × (4 -
        // 51/153) = 220.
        assertEquals(75, ActivityViews.saturationSeekBar(a).getProgress());
        ActivityViews.saturationSeekBar(a).setProgress(100);
        // Stop writes colorHue1, now (220, 1, 0.8) after the bar was set to 100, back to the
        // preference.
        controller.pause().stop();
        assertEquals(a.colorHue1, prefs().getInt("COLOR_IN_APP_CLIPBOARD", 1));
        assertEquals(hsv(220, 1, 0.8f), a.colorHue1);
    }
}
