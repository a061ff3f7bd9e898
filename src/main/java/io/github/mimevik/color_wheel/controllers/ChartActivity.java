/*
 * Shows up to four colors passed in the launching intent as an equal-slice pie chart, with one
 * colored hex label per color under it. onCreate does all the work in a fixed order. It reads the
 * vibration setting, then the color count and colors from the extras. It builds one pie entry per
 * color, then attaches colors in the same order, so slice i is drawn in color i. Finally it styles
 * the chart, fills and colors the labels, and wires the click and switch listeners. The count is
 * checked in three separate switches that must stay in step: a count outside 1 to 4 leaves the
 * chart empty and the labels untouched.
 */
package io.github.mimevik.color_wheel.controllers;

import views.ActivityViews;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import ui.activity.EdgeToEdgeActivity;

import toggles.CompoundCheckListener;

import io.github.mimevik.color_wheel.R;

import app.listeners.ChartClickListener;

import colorutils.ColorUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

public final class ChartActivity extends EdgeToEdgeActivity {

    public static final int NO_MODE = 0;

    public boolean vibrationOn = true;
    /**
     * Defaults used when the intent lacks the matching extra; onCreate overwrites every one of
     * these before anything reads them.
     */
    public int colorCount = 2;
    public int color1 = 500017;
    public int color2 = 500017;
    public int color3 = 500017;
    public int color4 = 500017;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chart);

        SharedPreferences preferences = getSharedPreferences("sharedPreferences", 0);
        preferences.getInt("selectedColorOutputMode", 1);
        vibrationOn = preferences.getBoolean("isVibrationOn", true);

        colorCount = getIntent().getIntExtra("EXTRA_NUMBER_OF_COLORS", 2);
        color1 = getIntent().getIntExtra("EXTRA_COLOR_1", 500017);
        color2 = getIntent().getIntExtra("EXTRA_COLOR_2", 500017);
        color3 = getIntent().getIntExtra("EXTRA_COLOR_3", 500017);
        color4 = getIntent().getIntExtra("EXTRA_COLOR_4", 500017);

        // Raw entry values are kept rather than turned into percentages; with values hidden, only
        // their ratios to the total matter.
        ActivityViews.findChart(this).setUsePercentValues(false);

        ArrayList<PieEntry> values = new ArrayList<>();

        switch (colorCount) {
            case 1: {
                // A single color is formatted inline rather than through formatHexColor. The hex
                // string is upper-cased and its first two characters are dropped: 0xFF336699 gives
                // "ff336699", then "FF336699", then "#336699". If the hex string has fewer than
                // two characters, such as "0" for color 0, substring(1) leaves just "#".
                values.add(0, new PieEntry(100, "#" + Integer.toHexString(color1).toUpperCase(Locale.getDefault()).substring(Math.min(2, Integer.toHexString(color1).length()))));
                break;
            }
            case 2: {
                values.add(0, new PieEntry(50, ColorUtils.formatHexColor(color1)));
                values.add(1, new PieEntry(50, ColorUtils.formatHexColor(color2)));
                break;
            }
            case 3: {
                // Three equal values still split the pie into thirds, because each slice's angle
                // is its share of the 99.9 total.
                values.add(0, new PieEntry(33.3f, ColorUtils.formatHexColor(color1)));
                values.add(1, new PieEntry(33.3f, ColorUtils.formatHexColor(color2)));
                values.add(2, new PieEntry(33.3f, ColorUtils.formatHexColor(color3)));
                break;
            }
            case 4: {
                values.add(0, new PieEntry(25, ColorUtils.formatHexColor(color1)));
                values.add(1, new PieEntry(25, ColorUtils.formatHexColor(color2)));
                values.add(2, new PieEntry(25, ColorUtils.formatHexColor(color3)));
                values.add(3, new PieEntry(25, ColorUtils.formatHexColor(color4)));
                break;
            }
        }

        // The empty label is not shown, because the legend is disabled below; setDrawValues(false)
        // keeps numbers off the slices.
        PieDataSet dataSet = new PieDataSet(values, "");
        dataSet.setDrawValues(false);

        ActivityViews.findChart(this).setData(new PieData(dataSet));

        switch (colorCount) {
            case 1: {
                // The color list must match the entry order built above, so each slice gets the
                // color named by its label.
                dataSet.setColors(Collections.singletonList(color1));
                break;
            }
            case 2: {
                dataSet.setColors(Arrays.asList(new Integer[]{color1, color2}));
                break;
            }
            case 3: {
                dataSet.setColors(Arrays.asList(new Integer[]{color1, color2, color3}));
                break;
            }
            case 4: {
                dataSet.setColors(Arrays.asList(new Integer[]{color1, color2, color3, color4}));
                break;
            }
        }

        ActivityViews.findChart(this).setDrawHoleEnabled(false);
        ActivityViews.findChart(this).getDescription().setText("");

        ActivityViews.findChart(this).setUsePercentValues(false);

        ActivityViews.findChart(this).setDrawEntryLabels(false);
        ActivityViews.findChart(this).setDrawMarkers(false);
        ActivityViews.findChart(this).getLegend().setEnabled(false);

        ActivityViews.findChart(this).setTouchEnabled(true);
        // Touch stays on so the chart can be interacted with, but tapping a slice does not
        // highlight it.
        ActivityViews.findChart(this).setHighlightPerTapEnabled(false);

        // Both axes animate over 1400 ms, so the pie sweeps in when the screen opens.
        ActivityViews.findChart(this).animateXY(1400, 1400);

        switch (colorCount) {
            case 1: {
                // Same formatting as the single-slice entry label, so the text matches the chart.
                ActivityViews.findFirstText(this).setText("#" + Integer.toHexString(color1).toUpperCase(Locale.getDefault()).substring(Math.min(2, Integer.toHexString(color1).length())));
                ActivityViews.findFirstText(this).setTextColor(color1);

                // Labels for slots beyond the color count are removed from layout entirely, not
                // just made invisible.
                ActivityViews.findSecondText(this).setVisibility(View.GONE);
                ActivityViews.findThirdText(this).setVisibility(View.GONE);
                ActivityViews.findFourthText(this).setVisibility(View.GONE);

                // Each label's listener code is unique across all four layouts: 0 for one color, 2
                // to 3 for two, 4 to 6 for three, and 7 to 10 for four. Code 1 is taken by the
                // back button, so one code tells both the layout and the slot.
                ActivityViews.findFirstText(this).setOnClickListener(new ChartClickListener(this, 0));
                break;
            }
            case 2: {
                ActivityViews.findFirstText(this).setText(ColorUtils.formatHexColor(color1));
                ActivityViews.findSecondText(this).setText(ColorUtils.formatHexColor(color2));

                ActivityViews.findFirstText(this).setTextColor(color1);
                ActivityViews.findSecondText(this).setTextColor(color2);

                ActivityViews.findThirdText(this).setVisibility(View.GONE);
                ActivityViews.findFourthText(this).setVisibility(View.GONE);

                ActivityViews.findFirstText(this).setOnClickListener(new ChartClickListener(this, 2));
                ActivityViews.findSecondText(this).setOnClickListener(new ChartClickListener(this, 3));
                break;
            }
            case 3: {
                ActivityViews.findFirstText(this).setText(ColorUtils.formatHexColor(color1));
                ActivityViews.findSecondText(this).setText(ColorUtils.formatHexColor(color2));
                ActivityViews.findThirdText(this).setText(ColorUtils.formatHexColor(color3));

                ActivityViews.findFirstText(this).setTextColor(color1);
                ActivityViews.findSecondText(this).setTextColor(color2);
                ActivityViews.findThirdText(this).setTextColor(color3);

                ActivityViews.findFourthText(this).setVisibility(View.GONE);

                ActivityViews.findFirstText(this).setOnClickListener(new ChartClickListener(this, 4));
                ActivityViews.findSecondText(this).setOnClickListener(new ChartClickListener(this, 5));
                ActivityViews.findThirdText(this).setOnClickListener(new ChartClickListener(this, 6));
                break;
            }
            case 4: {
                ActivityViews.findFirstText(this).setText(ColorUtils.formatHexColor(color1));
                ActivityViews.findSecondText(this).setText(ColorUtils.formatHexColor(color2));
                ActivityViews.findThirdText(this).setText(ColorUtils.formatHexColor(color3));
                ActivityViews.findFourthText(this).setText(ColorUtils.formatHexColor(color4));

                ActivityViews.findFirstText(this).setTextColor(color1);
                ActivityViews.findSecondText(this).setTextColor(color2);
                ActivityViews.findThirdText(this).setTextColor(color3);
                ActivityViews.findFourthText(this).setTextColor(color4);

                ActivityViews.findFirstText(this).setOnClickListener(new ChartClickListener(this, 7));
                ActivityViews.findSecondText(this).setOnClickListener(new ChartClickListener(this, 8));
                ActivityViews.findThirdText(this).setOnClickListener(new ChartClickListener(this, 9));
                ActivityViews.findFourthText(this).setOnClickListener(new ChartClickListener(this, 10));
                break;
            }
        }

        Button backButton = this.findViewById(R.id.backButton);
        // Code 1 marks the back button, distinct from every label code above.
        backButton.setOnClickListener(new ChartClickListener(this, 1));

        Switch valuesSwitch = this.findViewById(R.id.valuesSwitch);
        // The values switch gets its own listener type, keyed by code 1.
        valuesSwitch.setOnCheckedChangeListener(new CompoundCheckListener(this, 1));
    }
}
