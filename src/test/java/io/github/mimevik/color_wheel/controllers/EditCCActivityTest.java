/*
 * Starts EditCCActivity with colour extras built by Screens.withColors plus a WITH_HUE flag, and
 * gives it 200 ms of looper time to build its bars. It then inspects the views added to
 * edit_cc_bars, the color fields, swatches and labels. The tests check that bar moves recompute
 * one colour, that the hue bar turns every hue, and that swaps move neighbours. They also check
 * the throttled Realm save, the chart launch and the return from it, and label copying. Each test
 * builds its own activity, and the save test sets the static ColorUtils.canSave.
 */
package io.github.mimevik.color_wheel.controllers;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import color.palettes.ThemeColorSet;
import colorutils.ColorUtils;
import io.github.mimevik.color_wheel.R;
import io.realm.Realm;

import static io.github.mimevik.color_wheel.controllers.Screens.background;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The combination editor, from the extras to its bars, swaps, save, chart menu, labels and back. */
@RunWith(RobolectricTestRunner.class)
public class EditCCActivityTest {
    // HSV (0, .75, .8), (220, .75, .8), (120, .75, .8), (300, .75, .8): each comes back exactly from its bars
    private static final int RED = 0xFFCC3333, BLUE = 0xFF3366CC, GREEN = 0xFF33CC33, PURPLE = 0xFFCC33CC;

    /** Starts the editor as the combinations list does and lets its bars be built (100 ms after start) and laid out. */
    private static EditCCActivity start(boolean withHue, int... colors) {
        // The controller's activity, for tests that do not drive the lifecycle again.
        return controller(withHue, colors).get();
    }

    private static ActivityController<EditCCActivity> controller(boolean withHue, int... colors) {
        Intent intent = Screens.withColors(EditCCActivity.class, colors);
        intent.putExtra("WITH_HUE", withHue);
        ActivityController<EditCCActivity> controller = Robolectric.buildActivity(EditCCActivity.class, intent).setup();
        // The looper clock is paused, so delayed runnables run only when it advances; 200 ms
        // covers the 100 ms bar build.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return controller;
    }

    /**
     * Only direct children of edit_cc_bars are collected, in layout order, so index 0 is the first
     * bar or swap of that type.
     */
    private static <T extends View> List<T> added(EditCCActivity activity, Class<T> type) {
        ViewGroup bars = activity.findViewById(R.id.edit_cc_bars);
        List<T> views = new ArrayList<>();
        for (int i = 0; i < bars.getChildCount(); i++) {
            if (type.isInstance(bars.getChildAt(i))) views.add(type.cast(bars.getChildAt(i)));
        }
        return views;
    }

    private static String label(EditCCActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertHsv(float hue, float saturation, float value, int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // A hue just under 360 is folded below zero so that red still matches 0: 359.8 becomes
        // -0.2, within 1 of 0.
        assertEquals(hue, hsv[0] > 359.5f ? hsv[0] - 360 : hsv[0], 1f);
        assertEquals(saturation, hsv[1], 0.01f);
        assertEquals(value, hsv[2], 0.01f);
    }

    @Test
    public void extrasShowOnTheSwatchesLabelsAndBars() {
        EditCCActivity activity = start(false, RED, BLUE, GREEN);
        // three colours take four bands each
        assertEquals(RED, background(activity, R.id.edit_cc_root));
        assertEquals(RED, background(activity, R.id.edit_cc_swatch2));
        assertEquals(BLUE, background(activity, R.id.edit_cc_swatch3));
        assertEquals(BLUE, background(activity, R.id.layout_container5));
        assertEquals(GREEN, background(activity, R.id.edit_cc_swatch5));
        assertEquals(GREEN, background(activity, R.id.layout_container9));
        assertEquals("#CC3333", label(activity, R.id.edit_cc_label1));
        assertEquals("#33CC33", label(activity, R.id.edit_cc_label3));
        // With three colours, label 4 stays empty.
        assertEquals("", label(activity, R.id.edit_cc_label4));
        // a saturation and a value bar per colour, two swaps, a shade over each boundary
        assertEquals(6, added(activity, SeekBar.class).size());
        assertEquals(2, added(activity, ImageButton.class).size());
        // seekBar1 holds RED's saturation, 75, and seekBar7 reads 80, the 0.8 value that every
        // test colour has.
        assertEquals(75, activity.seekBar1.getProgress());
        assertEquals(80, activity.seekBar7.getProgress());
        // Checked after layout: the bar is wider than half the container.
        assertTrue(activity.seekBar1.getWidth() > activity.findViewById(R.id.edit_cc_bars).getWidth() / 2);
        assertTrue(activity.hueBarContainer != null && activity.satBarContainer != null);
    }

    @Test
    public void barsRecomputeTheirColourAndTheHueBarMovesAll() {
        // WITH_HUE adds one hue bar in front of the others: two colours give 4 + 1 = 5 SeekBars.
        EditCCActivity activity = start(true, RED, BLUE);
        // Saturation 40 changes only colour 1, to HSV (0, 0.4, 0.8), and colour 2 stays BLUE.
        activity.seekBar1.setProgress(40);
        assertHsv(0, 0.40f, 0.80f, activity.color1);
        assertEquals(BLUE, activity.color2);
        // With two colours, swatch3 shows colour 1.
        assertEquals(activity.color1, background(activity, R.id.edit_cc_swatch3));
        assertEquals(ColorUtils.formatHexColor(activity.color1), label(activity, R.id.edit_cc_label1));
        // the value bar stops at 99
        activity.seekBar6.setProgress(100);
        assertHsv(220, 0.75f, 0.99f, activity.color2);

        SeekBar hueBar = added(activity, SeekBar.class).get(0);
        assertEquals(5, added(activity, SeekBar.class).size());
        // The hue bar starts at 50, and moving it 25 steps to 75 turns each hue by 90 degrees, 3.6
        // per step: 0 becomes 90 and 220 becomes 310.
        assertEquals(50, hueBar.getProgress());
        hueBar.setProgress(75);
        assertHsv(90, 0.40f, 0.80f, activity.color1);
        assertHsv(310, 0.75f, 0.99f, activity.color2);
        assertEquals(activity.color2, background(activity, R.id.layout_container9));
    }

    @Test
    public void swapsExchangeNeighbours() {
        // Four colours give three swaps, and swap i exchanges colours i + 1 and i + 2, so clicking
        // them in order carries RED from slot 1 to slot 4.
        EditCCActivity activity = start(false, RED, BLUE, GREEN, PURPLE);
        List<ImageButton> swaps = added(activity, ImageButton.class);
        assertEquals(3, swaps.size());
        swaps.get(0).performClick();
        assertEquals(BLUE, activity.color1);
        assertEquals(RED, activity.color2);
        swaps.get(1).performClick();
        assertEquals(GREEN, activity.color2);
        assertEquals(RED, activity.color3);
        swaps.get(2).performClick();
        assertEquals(PURPLE, activity.color3);
        assertEquals(RED, activity.color4);
        assertEquals(RED, background(activity, R.id.layout_container9));
        assertEquals(75, activity.seekBar4.getProgress());
    }

    @Test
    public void saveStoresTheEditedCombinationInRealm() {
        // Set true before the tap so the save does not depend on what earlier tests left in the
        // static flag.
        ColorUtils.canSave = true;
        EditCCActivity activity = start(false, RED, BLUE);
        activity.seekBar1.setProgress(40);
        // btnResume saves, and the idle runs the work it posts.
        activity.findViewById(R.id.btnResume).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<ThemeColorSet> stored = Realm.getDefaultInstance().where(ThemeColorSet.class).findAll();
        assertEquals(1, stored.size());
        assertEquals(2, stored.get(0).style);
        // The stored primary is the edited colour 1, while the secondary keeps BLUE's hex form.
        assertEquals(ColorUtils.formatHexColor(activity.color1), stored.get(0).colorPrimary);
        assertEquals("#3366CC", stored.get(0).colorSecondary);
        // a second tap within the second saves nothing more
        activity.findViewById(R.id.btnResume).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the second has passed, the count still shows only the first tap was stored.
        assertEquals(1, Realm.getDefaultInstance().where(ThemeColorSet.class).findAll().size());
    }

    @Test
    public void menuOpensTheChartWithTheColoursAndBackKeepsTheEditor() {
        ActivityController<EditCCActivity> controller = controller(true, RED, BLUE, GREEN);
        EditCCActivity activity = controller.get();
        // Moving the hue bar to 75 turns every hue by 90, so GREEN at 120 becomes 210.
        added(activity, SeekBar.class).get(0).setProgress(75);
        // The chart item comes from btnShuffleColors' menu, which has no wallpaper item here.
        Screens.choose(activity.findViewById(R.id.btnShuffleColors), R.id.generate_chart);
        assertNull(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.wallpaper));
        Intent chart = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChartActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals(3, chart.getIntExtra("EXTRA_NUMBER_OF_COLORS", 0));
        assertEquals(activity.color3, chart.getIntExtra("EXTRA_COLOR_3", 0));
        assertHsv(210, 0.75f, 0.80f, activity.color3);
        // Back is disabled while the chart is open.
        assertFalse(activity.findViewById(R.id.btnBack).isEnabled());
        // ChartActivity is built from the same intent, and its second label shows colour 2's hex
        // form.
        ChartActivity screen = Robolectric.buildActivity(ChartActivity.class, chart).setup().get();
        assertEquals(ColorUtils.formatHexColor(activity.color2), ((TextView) screen.findViewById(R.id.chart_text2)).getText().toString());

        // back from the chart: one set of bars, and the hue turn is not applied again
        controller.pause().stop().restart().start().resume();
        // Advances the clock again so the bar build posted by the new start can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Six colour bars plus the hue bar, and two swaps, show that the bars were not added a
        // second time.
        assertEquals(7, added(activity, SeekBar.class).size());
        assertEquals(2, added(activity, ImageButton.class).size());
        activity.seekBar1.setProgress(40);
        // The hue is 90, the single 90-degree turn, and not 180.
        assertHsv(90, 0.40f, 0.80f, activity.color1);
    }

    @Test
    public void labelTapCopiesItsColourAndBackLeaves() {
        EditCCActivity activity = start(false, RED, BLUE);
        // Label 2 copies BLUE's hex form.
        activity.findViewById(R.id.edit_cc_label2).performClick();
        assertEquals("#3366CC", Screens.clipboardText());
        // an unused label copies nothing
        activity.findViewById(R.id.edit_cc_label3).performClick();
        assertEquals("#3366CC", Screens.clipboardText());

        // Back finishes the activity and leaves itself disabled.
        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(activity.findViewById(R.id.btnBack).isEnabled());
    }
}
