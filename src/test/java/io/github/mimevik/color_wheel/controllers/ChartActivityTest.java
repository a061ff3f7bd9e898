package io.github.mimevik.color_wheel.controllers;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The pie of the combination's colours, its labels, the values switch and back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartActivityTest {
    private static final int RED = 0xFFCC3333, BLUE = 0xFF3366CC, GREEN = 0xFF33CC33, PURPLE = 0xFFCC33CC;

    private static ChartActivity start(int... colors) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChartActivity.class);
        intent.putExtra("EXTRA_NUMBER_OF_COLORS", colors.length);
        for (int i = 0; i < colors.length; i++) intent.putExtra("EXTRA_COLOR_" + (i + 1), colors[i]);
        return Robolectric.buildActivity(ChartActivity.class, intent).setup().get();
    }

    private static Bitmap draw(View chart) {
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static TextView text(ChartActivity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void pieSlicesAndLabelsShowTheColours() {
        ChartActivity activity = start(RED, BLUE, GREEN, PURPLE);
        View chart = activity.findViewById(R.id.chart);
        Bitmap pie = draw(chart);
        int x = pie.getWidth() / 2, y = pie.getHeight() / 2, d = Math.min(x, y) / 2;
        // clockwise from the top: one quarter each
        assertEquals(RED, pie.getPixel(x + d, y - d));
        assertEquals(BLUE, pie.getPixel(x + d, y + d));
        assertEquals(GREEN, pie.getPixel(x - d, y + d));
        assertEquals(PURPLE, pie.getPixel(x - d, y - d));
        assertEquals("#CC3333", text(activity, R.id.chart_text1).getText().toString());
        assertEquals(PURPLE, text(activity, R.id.chart_text4).getCurrentTextColor());

        ChartActivity two = start(RED, BLUE);
        pie = draw(two.findViewById(R.id.chart));
        assertEquals(RED, pie.getPixel(x + d, y + d));
        assertEquals(BLUE, pie.getPixel(x - d, y - d));
        assertEquals(View.VISIBLE, text(two, R.id.chart_text2).getVisibility());
        assertEquals(View.GONE, text(two, R.id.chart_text3).getVisibility());
    }

    @Test
    public void valuesSwitchShowsTheSliceValues() {
        ChartActivity activity = start(RED, BLUE);
        View chart = activity.findViewById(R.id.chart);
        Bitmap without = draw(chart);
        ((Switch) activity.findViewById(R.id.valuesSwitch)).setChecked(true);
        Bitmap with = draw(chart);
        assertTrue(!without.sameAs(with));
        ((Switch) activity.findViewById(R.id.valuesSwitch)).setChecked(false);
        assertTrue(without.sameAs(draw(chart)));
    }

    @Test
    public void labelTapCopiesItsColourAndBackLeaves() {
        ChartActivity activity = start(RED, BLUE, GREEN);
        text(activity, R.id.chart_text3).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("#33CC33", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
