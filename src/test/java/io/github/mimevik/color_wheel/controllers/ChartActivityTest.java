/*
 * Each test starts ChartActivity with an intent built by Screens.withColors from two to four
 * colours, renders the chart view with ActivityViews.bitmapOf and samples its pixels, then checks
 * the labels, the values switch and the back button.
 */
package io.github.mimevik.color_wheel.controllers;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import io.github.mimevik.color_wheel.R;
import views.ActivityViews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The pie of the combination's colours, its labels, the values switch and back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartActivityTest {
    /**
     * Four distinct opaque colours, so each sampled pixel points to exactly one slice.
     */
    private static final int RED = 0xFFCC3333, BLUE = 0xFF3366CC, GREEN = 0xFF33CC33, PURPLE = 0xFFCC33CC;

    private static ChartActivity start(int... colors) {
        return Robolectric.buildActivity(ChartActivity.class, Screens.withColors(ChartActivity.class, colors)).setup().get();
    }

    private static TextView text(ChartActivity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void pieSlicesAndLabelsShowTheColours() {
        ChartActivity activity = start(RED, BLUE, GREEN, PURPLE);
        View chart = activity.findViewById(R.id.chart);
        Bitmap pie = ActivityViews.bitmapOf(chart);
        // On a 400 by 400 bitmap, x = y = 200 and d = 100, so a sample such as (300, 100) lies 141
        // px from the centre, inside half the smaller side and clear of the quarter borders on the
        // axes.
        int x = pie.getWidth() / 2, y = pie.getHeight() / 2, d = Math.min(x, y) / 2;
        // clockwise from the top: one quarter each
        assertEquals(RED, pie.getPixel(x + d, y - d));
        assertEquals(BLUE, pie.getPixel(x + d, y + d));
        assertEquals(GREEN, pie.getPixel(x - d, y + d));
        assertEquals(PURPLE, pie.getPixel(x - d, y - d));
        // Labels show # followed by six upper-case hex digits, with the alpha byte dropped.
        assertEquals("#CC3333", text(activity, R.id.chart_text1).getText().toString());
        assertEquals(PURPLE, text(activity, R.id.chart_text4).getCurrentTextColor());

        ChartActivity two = start(RED, BLUE);
        // x, y and d from the first chart are reused, so both charts must come out the same size.
        pie = ActivityViews.bitmapOf(two.findViewById(R.id.chart));
        // With two colours each slice takes a half, clockwise from the top: red the right half,
        // blue the left.
        assertEquals(RED, pie.getPixel(x + d, y + d));
        assertEquals(BLUE, pie.getPixel(x - d, y - d));
        assertEquals(View.VISIBLE, text(two, R.id.chart_text2).getVisibility());
        // Unused labels are GONE rather than INVISIBLE, so they take no layout space.
        assertEquals(View.GONE, text(two, R.id.chart_text3).getVisibility());
    }

    @Test
    public void valuesSwitchShowsTheSliceValues() {
        ChartActivity activity = start(RED, BLUE);
        View chart = activity.findViewById(R.id.chart);
        Bitmap without = ActivityViews.bitmapOf(chart);
        ((Switch) activity.findViewById(R.id.valuesSwitch)).setChecked(true);
        Bitmap with = ActivityViews.bitmapOf(chart);
        // Turning the switch on must change the drawing, and turning it off must restore the first
        // bitmap pixel for pixel.
        assertTrue(!without.sameAs(with));
        ((Switch) activity.findViewById(R.id.valuesSwitch)).setChecked(false);
        assertTrue(without.sameAs(ActivityViews.bitmapOf(chart)));
    }

    @Test
    public void labelTapCopiesItsColourAndBackLeaves() {
        ChartActivity activity = start(RED, BLUE, GREEN);
        text(activity, R.id.chart_text3).performClick();
        // The third label holds GREEN, so that colour's hex text is copied to the clipboard.
        assertEquals("#33CC33", Screens.clipboardText());
        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
