/*
 * Lets the user adjust the saturation and value of two to four colors that arrive in the launching
 * intent, and shows each color on swatches and text labels. onCreate reads the colors, the
 * optional classic HSV arrays and the saved settings, then paints the swatches. createSeekBars
 * reads measured container sizes, so it needs layout to have happened first; it adds one
 * saturation bar and one value bar per color, an optional hue bar and swap buttons. All state
 * lives in public fields that setColorComponent, applySliderValue and the swap methods rebuild a
 * color from (hueProgress, a per-color hue offset and the sat and val fields) before
 * updateColorViews repaints. Classic mode stores value before saturation in its HSV arrays and
 * converts through ColorUtils instead of Color.HSVToColor.
 */
package io.github.mimevik.color_wheel.controllers;

import app.async.FutureTaskRunner;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import ui.activity.EdgeToEdgeActivity;

import io.github.mimevik.color_wheel.R;

import app.listeners.EditCCClickListener;
import app.listeners.EditCcSeekListener;

import colorutils.ColorUtils;

import java.util.Collections;

import views.ActivityViews;

/**
 * Each color N from 1 to 4 owns a parallel set of fields: colorN, satN, valN, hueOffsetN,
 * classicHsvN, a saturation bar seekBarN and a value bar seekBar(N+4). Methods choose among them
 * with a switch on a 1-based index, and an index outside 1..4 leaves every field unchanged.
 */
public final class EditCCActivity extends EdgeToEdgeActivity {

    /**
     * Saturation bars, one per color; their progress starts at satN. They are created only by
     * createSeekBars, so they are null before it runs; seekBar3 exists only with three or more
     * colors and seekBar4 only with four.
     */
    public SeekBar seekBar1,
            seekBar2,
            seekBar3,
            seekBar4;
    /**
     * Value bars paired with seekBar1..4. The swap methods keep each one's progress equal to valN
     * for the same N.
     */
    public SeekBar seekBar5,
            seekBar6,
            seekBar7,
            seekBar8;

    /**
     * HSV arrays from the intent, replaced by empty arrays when an extra is absent so the fields
     * are never null. In classic mode index 1 holds value and index 2 holds saturation, each
     * scaled by 100 when read into the int fields.
     */
    public float[] classicHsv1 = new float[0],
            classicHsv2 = new float[0],
            classicHsv3 = new float[0],
            classicHsv4 = new float[0];

    /**
     * colorCount picks the layout. Only 2, 3 and 4 have cases in createSeekBars and
     * updateColorViews; any other count creates no bars and paints no swatches. colorN hold packed
     * ARGB ints as returned by Color.HSVToColor or ColorUtils.transformHsvColor.
     */
    public int colorCount = 2,
            color1 = 500017,
            color2 = 500017,
            color3 = 500017,
            color4 = 500017;

    /**
     * Per-color degrees added to the wheel hue when a color is rebuilt. With the default 1 and
     * hueProgress 50 the hue is 0 + 1 = 1 degree.
     */
    public float
            hueOffset1 = 1f,
            hueOffset2 = 1f,
            hueOffset3 = 1f,
            hueOffset4 = 1f;
    /**
     * Wheel position 0..100 that maps linearly to -180..+180 degrees as progress * 3.6 - 180, so
     * 50 gives 0 and 75 gives 90. It starts at 50, the same progress the hue bar is created with.
     */
    public int hueProgress = 50;
    /**
     * withHue adds a hue bar above the first pair of bars and pushes that pair down by 20 px.
     * isClassicMode switches both the array index order and the conversion routine.
     */
    public boolean withHue, isClassicMode;

    // Default S/V values = 100 (full)
    public int
            sat1 = 100,
            val1 = 100,
            sat2 = 100,
            val2 = 100,
            sat3 = 100,
            val3 = 100,
            sat4 = 100,
            val4 = 100;

    /**
     * Passed to ColorUtils.formatColor for every label's text; it is overwritten from preferences
     * in onCreate.
     */
    public int
            colorOutputMode = 1;
    public boolean
            vibrationOn = true;

    public View hueBarContainer,
            satBarContainer,
            valBarContainer;

    public static final int NO_FLAGS = 0;

    /**
     * Order matters here: the layout must be set before any findViewById or ActivityViews lookup,
     * and the intent and preference fields must be read before updateColorViews, which paints by
     * colorCount and formats labels with colorOutputMode.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_cc);

        // A missing count falls back to two colors, and a missing color extra leaves that slot at
        // the same default as its field initializer, so later code never sees an unset color.
        colorCount = getIntent().getIntExtra("EXTRA_NUMBER_OF_COLORS", 2);
        color1 = getIntent().getIntExtra("EXTRA_COLOR_1", 500017);
        color2 = getIntent().getIntExtra("EXTRA_COLOR_2", 500017);
        color3 = getIntent().getIntExtra("EXTRA_COLOR_3", 500017);
        color4 = getIntent().getIntExtra("EXTRA_COLOR_4", 500017);

        // getFloatArrayExtra returns null when the key is absent. Note that createSeekBars in
        // classic mode reads indices 1 and 2 of all four arrays whatever colorCount is, so classic
        // mode needs every array to hold at least three floats; an empty array there throws
        // ArrayIndexOutOfBoundsException.
        float[] tempHsv1 = getIntent().getFloatArrayExtra("CLASSIC_HSV1");
        classicHsv1 = (tempHsv1 != null) ? tempHsv1 : new float[0];

        float[] tempHsv2 = getIntent().getFloatArrayExtra("CLASSIC_HSV2");
        classicHsv2 = (tempHsv2 != null) ? tempHsv2 : new float[0];

        float[] tempHsv3 = getIntent().getFloatArrayExtra("CLASSIC_HSV3");
        classicHsv3 = (tempHsv3 != null) ? tempHsv3 : new float[0];

        float[] tempHsv4 = getIntent().getFloatArrayExtra("CLASSIC_HSV4");
        classicHsv4 = (tempHsv4 != null) ? tempHsv4 : new float[0];

        // Both flags default to false, which means no hue bar and the Color.HSVToColor conversion
        // path.
        withHue = getIntent().getBooleanExtra("WITH_HUE", false);
        isClassicMode = getIntent().getBooleanExtra("EXTRA_EDIT_CC_IS_CLASSIC", false);

        // The three header buttons share one listener class and differ only by the code passed
        // with this activity. Codes 0 to 5 go to swap buttons and 9 to 12 to labels elsewhere in
        // this class, so a new click target needs a code not already taken.
        ImageButton btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new EditCCClickListener(this,6));

        ImageButton btnResume = findViewById(R.id.btnResume);
        btnResume.setOnClickListener(new EditCCClickListener(this,7));

        ImageButton btnShuffleColors = findViewById(R.id.btnShuffleColors);
        btnShuffleColors.setOnClickListener(new EditCCClickListener(this,8));

        // settings
        SharedPreferences sharedPreferences = getSharedPreferences("sharedPreferences", MODE_PRIVATE);
        // Both settings come from the private preferences file named "sharedPreferences". If they
        // were never saved, the defaults are output mode 1 and vibration on.
        colorOutputMode = sharedPreferences.getInt("selectedColorOutputMode", 1);
        vibrationOn = sharedPreferences.getBoolean("isVibrationOn", true);

        // Paints swatches and labels from the intent colors before any seek bar exists.
        // updateColorViews never touches the bars, so the null bar fields are harmless at this
        // point.
        updateColorViews();
    }

    @Override
    public final void onStart() {
        super.onStart();

        // The no-argument Handler binds to the calling thread's Looper, which is the main thread
        // in onStart. The task runs no sooner than 100 ms later, after this method and the first
        // layout pass have had a chance to run.
        new Handler().postDelayed(new FutureTaskRunner(17, this), 100);
        // Sets keep-screen-on on the root view, so the display stays awake while that view is
        // shown.
        ActivityViews.getRootView(this).setKeepScreenOn(true);

        // Runs on every start, including a return from another activity, so the back button is
        // usable again after being disabled.
        setButtonsEnabled(true);
    }

    /**
     * Needs the bars container to be measured already, because it reads getMeasuredHeight and
     * getMeasuredWidth and swatch positions; with a height of 0 every pair collapses toward the
     * top. Each call adds a new full set of bars and buttons to the container and overwrites the
     * bar fields, so it should run once per layout.
     */
    public final void createSeekBars() {

        // Horizontal inset and bar height in dp, converted to pixels. For example, if dpToPx
        // returns 150 and 60, each bar is 60 px tall and 150 px narrower than the container.
        final int imageWidth = 50, imageHeight = 20;
        final int pxWidth = (int) ActivityViews.dpToPx(this, imageWidth);
        final int pxHeight = (int) ActivityViews.dpToPx(this, imageHeight);
        // Set in the two- and three-color cases; the four-color case uses its own expDivisor, so
        // this stays 0 there.
        float barSpacing = 0;

        // HSV values the seek bars start from
        float[] hsv1, hsv2, hsv3, hsv4;

        // Classic arrays keep value at index 1 and saturation at index 2, the same order that
        // setColorComponent and applySliderValue build in classic mode. The int cast truncates, so
        // 0.995 becomes 99.
        if (isClassicMode) {
            hsv1 = classicHsv1;
            hsv2 = classicHsv2;
            hsv3 = classicHsv3;
            hsv4 = classicHsv4;

            sat1 = (int) (classicHsv1[2] * 100);
            val1 = (int) (classicHsv1[1] * 100);

            sat2 = (int) (classicHsv2[2] * 100);
            val2 = (int) (classicHsv2[1] * 100);

            sat3 = (int) (classicHsv3[2] * 100);
            val3 = (int) (classicHsv3[1] * 100);

            sat4 = (int) (classicHsv4[2] * 100);
            val4 = (int) (classicHsv4[1] * 100);

        } else {

            // derive saturation and value from the current colors
            hsv1 = new float[3];
            // colorToHSV fills saturation and value in 0..1, so an opaque pure red gives sat 100
            // and val 100, while any gray gives sat 0. All four colors are converted even when
            // fewer are shown.
            Color.colorToHSV(color1, hsv1);
            sat1 = (int) (hsv1[1] * 100);
            val1 = (int) (hsv1[2] * 100);

            hsv2 = new float[3];
            Color.colorToHSV(color2, hsv2);
            sat2 = (int) (hsv2[1] * 100);
            val2 = (int) (hsv2[2] * 100);

            hsv3 = new float[3];
            Color.colorToHSV(color3, hsv3);
            sat3 = (int) (hsv3[1] * 100);
            val3 = (int) (hsv3[2] * 100);

            hsv4 = new float[3];
            Color.colorToHSV(color4, hsv4);
            sat4 = (int) (hsv4[1] * 100);
            val4 = (int) (hsv4[2] * 100);
        }

        // Each color gets a pair of bars (saturation above, value below) centered on an odd
        // multiple of the container height divided by twice the color count. Two colors use 1/4
        // and 3/4, three use 1/6, 3/6 and 5/6, and four use 1/8 through 7/8.
        switch (colorCount) {
            case 2 -> {

                // getMeasuredHeight returns an int, so the division truncates before the float is
                // stored. For a height of 1003 the spacing is 250, and the pairs center on 250 and
                // 750.
                barSpacing = ActivityViews.getBarsContainer(this).getMeasuredHeight() / 4;

                if (withHue) {
                    // The hue bar is not kept in a field, so later code can reach it only through
                    // the container. Its starting progress of 50 matches the default hueProgress,
                    // so it begins at zero hue shift.
                    SeekBar hueBar = new SeekBar(EditCCActivity.this);
                    hueBar.setProgress(50);
                    hueBar.setThumb(getDrawable(R.drawable.seek_bar_thumb));
                    // MULTIPLY tints the existing track drawable with seekBarColor instead of
                    // replacing it.
                    hueBar.getProgressDrawable().setColorFilter(getColor(R.color.seekBarColor), PorterDuff.Mode.MULTIPLY);

                    // Set the properties of hueBar
                    ActivityViews.getBarsContainer(this).addView(hueBar);
                    hueBar.getLayoutParams().height = pxHeight;
                    // The bar spans the container width minus the inset, for example 1080 - 150 =
                    // 930 px.
                    hueBar.getLayoutParams().width = ActivityViews.getBarsContainer(this).getMeasuredWidth() - pxWidth;

                    // The pxWidth / 2 division is integer division, so an inset of 150 shifts the
                    // bar 75 px right of swatch1's x, leaving equal margins when swatch1 starts at
                    // the container's left edge.
                    hueBar.setX(ActivityViews.getSwatch1(this).getX() + pxWidth / 2);
                    // The hue bar's top sits one bar height plus 20 px above the first pair's
                    // center, for example 250 - 60 - 20 = 170.
                    hueBar.setY(barSpacing - pxHeight - 20);

                    // The hue bar's listener code is 10 in the two-color layout, 17 with three and
                    // 3 with four.
                    hueBar.setOnSeekBarChangeListener(new EditCcSeekListener(this, 10));
                }

                // Both branches of the ternary give the same number as sat1 computed above, and
                // SeekBar's default maximum of 100 lets that 0..100 value be used directly as
                // progress.
                seekBar1 = new SeekBar(this);
                seekBar1.setProgress(isClassicMode ? (int) (hsv1[2]*100) : (int) (hsv1[1]*100));
                if(seekBar1!=null){
                    seekBar1.setThumb(getDrawable(R.drawable.seek_bar_thumb));
                }
                if(seekBar1!=null && seekBar1.getProgressDrawable()!=null){
                    seekBar1.getProgressDrawable().setColorFilter(getColor(R.color.seekBarColor), PorterDuff.Mode.MULTIPLY);
                }
                // As with the hue bar, this must run before the LayoutParams are read.
                ActivityViews.getBarsContainer(this).addView(seekBar1);
                if(seekBar1!=null && seekBar1.getLayoutParams()!=null){
                    seekBar1.getLayoutParams().height = pxHeight;
                }
                if(seekBar1!=null && seekBar1.getLayoutParams()!=null){
                    seekBar1.getLayoutParams().width = ActivityViews.getBarsContainer(this).getMeasuredWidth() - pxWidth;
                }
                if(seekBar1!=null){
                    seekBar1.setX(ActivityViews.getSwatch1(this).getX() + pxWidth / 2);
                }

                // Without a hue bar the pair is symmetric around barSpacing: with spacing 250 and
                // height 60, the saturation bar's top is at 190 and the value bar's at 310. With a
                // hue bar both move down, to 250 and 330.
                if (withHue) {
                    if(seekBar1!=null){
                        seekBar1.setY(barSpacing);
                    }
                } else {
                    if(seekBar1!=null){
                        seekBar1.setY(barSpacing - pxHeight);
                    }
                }

                // Its progress equals val1, again independent of the array order because both
                // branches match the value read above.
                seekBar5 = new SeekBar(this);
                seekBar5.setProgress(isClassicMode ? (int) (hsv1[1]*100) : (int) (hsv1[2]*100));
                if(seekBar5!=null){
                    seekBar5.setThumb(getDrawable(R.drawable.seek_bar_thumb));
                }
                if(seekBar5!=null && seekBar5.getProgressDrawable()!=null){
                    seekBar5.getProgressDrawable().setColorFilter(getColor(R.color.seekBarColor), PorterDuff.Mode.MULTIPLY);
                }
                ActivityViews.getBarsContainer(this).addView(seekBar5);
                if(seekBar5!=null && seekBar5.getLayoutParams()!=null){
                    seekBar5.getLayoutParams().height = pxHeight;
                }
                if(seekBar5!=null && seekBar5.getLayoutParams()!=null){
                    seekBar5.getLayoutParams().width = ActivityViews.getBarsContainer(this).getMeasuredWidth() - pxWidth;
                }
                if(seekBar5!=null){
                    seekBar5.setX(ActivityViews.getSwatch1(this).getX() + pxWidth / 2);
                }

                if (withHue) {
                    if(seekBar5!=null){
                        seekBar5.setY(barSpacing + pxHeight + 20);
                    }
                } else {
                    if(seekBar5!=null){
                        seekBar5.setY(barSpacing + pxHeight);
                    }
                }

                // Only the first pair moves for the hue bar; the second pair always sits at three
                // spacings plus or minus the bar height, for example 690 and 810 with spacing 250
                // and height 60.
                seekBar2 = new SeekBar(this);
                seekBar2.setProgress(isClassicMode ? (int) (hsv2[2]*100) : (int) (hsv2[1]*100));
                if(seekBar2!=null){
                    seekBar2.setThumb(getDrawable(R.drawable.seek_bar_thumb));
                }
                if(seekBar2!=null && seekBar2.getProgressDrawable()!=null){
                    seekBar2.getProgressDrawable().setColorFilter(getColor(R.color.seekBarColor), PorterDuff.Mode.MULTIPLY);
                }
                ActivityViews.getBarsContainer(this).addView(seekBar2);
                if(seekBar2!=null && seekBar2.getLayoutParams()!=null){
                    seekBar2.getLayoutParams().height = pxHeight;
                }
                if(seekBar2!=null && seekBar2.getLayoutParams()!=null){
                    seekBar2.getLayoutParams().width = ActivityViews.getBarsContainer(this).getMeasuredWidth() - pxWidth;
                }
                if(seekBar2!=null){
                    seekBar2.setX(ActivityViews.getSwatch1(this).getX() + pxWidth / 2);
                }
                if(seekBar2!=null){
                    seekBar2.setY(barSpacing * 3 - pxHeight);
                }

                seekBar6 = new SeekBar(this);
                seekBar6.setProgress(isClassicMode ? (int) (hsv2[1]*100) : (int) (hsv2[2]*100));
                if(seekBar6!=null){
                    seekBar6.setThumb(getDrawable(R.drawable.seek_bar_thumb));
                }
                if(seekBar6!=null && seekBar6.getProgressDrawable()!=null){
                    seekBar6.getProgressDrawable().setColorFilter(getColor(R.color.seekBarColor), PorterDuff.Mode.MULTIPLY);
                }
                ActivityViews.getBarsContainer(this).addView(seekBar6);
                if(seekBar6!=null && seekBar6.getLayoutParams()!=null){
                    seekBar6.getLayoutParams().height = pxHeight;
                }
                if(seekBar6!=null && seekBar6.getLayoutParams()!=null){
                    seekBar6.getLayoutParams().width = ActivityViews.getBarsContainer(this).getMeasuredWidth() - pxWidth;
                }
                if(seekBar6!=null){
                    seekBar6.setX(ActivityViews.getSwatch1(this).getX() + pxWidth / 2);
                }
                if(seekBar6!=null){
                    seekBar6.setY(barSpacing * 3 + pxHeight);
                }

                // Listeners are attached only after every setProgress call above, so the starting
                // values do not reach them. Codes 13 to 16 go to sat1, val1, sat2 and val2 in the
                // two-color layout.
                seekBar1.setOnSeekBarChangeListener(new EditCcSeekListener(this, 13));

                seekBar5.setOnSeekBarChangeListener(new EditCcSeekListener(this, 14));

                seekBar2.setOnSeekBarChangeListener(new EditCcSeekListener(this, 15));

                seekBar6.setOnSeekBarChangeListener(new EditCcSeekListener(this, 16));

            }

            // The spacing is one sixth of the measured height, truncated; with a height of 1200
            // the three pairs center on 200, 600 and 1000.
            case 3 -> {

                barSpacing = ActivityViews.getBarsContainer(this).getMeasuredHeight() / 6;

                if (withHue) {

                    SeekBar hueBar = new SeekBar(this);
                    hueBar.setProgress(50);
                    hueBar.setThumb(getDrawable(R.drawable.seek_bar_thumb));

                    hueBar.getProgressDrawable().setColorFilter(getColor(R.color.seekBarColor), PorterDuff.Mode.MULTIPLY);

                    // Set the properties of hueBar
                    ActivityViews.getBarsContainer(this).addView(hueBar);
                    hueBar.getLayoutParams().height = pxHeight;
                    hueBar.getLayoutParams().width = ActivityViews.getBarsContainer(this).getMeasuredWidth() - pxWidth;

                    hueBar.setX(ActivityViews.getSwatch1(this).getX() + pxWidth / 2);
                    hueBar.setY(barSpacing - pxHeight - 20);

                    // The hue bar in the three-color layout uses code 17.
                    hueBar.setOnSeekBarChangeListener(new EditCcSeekListener(this, 17));
                }

                seekBar1 = new SeekBar(this);
                seekBar1.setProgress(isClassicMode ? (int) (hsv1[2]*100) : (int) (hsv1[1]*100));
                if(seekBar1!=null){
                    seekBar1.setThumb(getDrawable(R.drawable.seek_bar_thumb));
                }
                if(seekBar1!=null && seekBar1.getProgressDrawable()!=null){
                    seekBar1.getProgressDrawable().setColorFilter(getColor(R.color.seekBarColor), PorterDuff.Mode.MULTIPLY);
                }
                ActivityViews.getBarsContainer(this).addView(seekBar1);
                if(seekBar1!=null && seekBar1.getLayoutParams()!=null){
                    seekBar1.getLayoutParams().height = pxHeight;
                }
                if(seekBar1!=null && seekBar1.getLayoutParams()!=null){
                    seekBar1.getLayoutParams().width = ActivityViews.getBarsContainer(this).getMeasuredWidth() - pxWidth;
                }
                if(seekBar1!=null){
                    seekBar1.setX(ActivityViews.getSwatch1(this).getX() + pxWidth / 2);
                }

                if (withHue) {
                    if(seekBar1!=null){
                        seekBar1.setY(barSpacing);
                    }
                } else {
                    if(seekBar1!=null){
                        seekBar1.setY(barSpacing - pxHeight);
                    }
                }

                seekBar5 = new SeekBar(this);
                seekBar5.setProgress(isClassicMode ? (int) (hsv1[1]*100) : (int) (hsv1[2]*100));
                if(seekBar5!=null){
                    seekBar5.setThumb(getDrawable(R.drawable.seek_bar_thumb));
                }
                if(seekBar5!=null && seekBar5.getProgressDrawable()!=null){
                    seekBar5.getProgressDrawable().setColorFilter(getColor(R.color.seekBarColor), PorterDuff.Mode.MULTIPLY);
                }
                ActivityViews.getBarsContainer(this).addView(seekBar5);
                if(seekBar5!=null && seekBar5.getLayoutParams()!=null){
                    seekBar5.getLayoutParams().height = pxHeight;
                }
                if(seekBar5!=null && seekBar5.getLayoutParams()!=null){
                    seekBar5.getLayoutParams().width = ActivityViews.getBarsContainer(this).getMeasuredWidth() - pxWidth;
                }
                if(seekBar5!=null){
                    seekBar5.setX(ActivityViews.getSwatch1(this).getX() + pxWidth / 2);
                }

                if (withHue) {
                    if(seekBar5!=null){
                        seekBar5.setY(barSpacing + pxHeight + 20);
                    }
                } else {
                    if(seekBar5!=null){
                        seekBar5.setY(barSpacing + pxHeight);
                    }
                }

                seekBar2 = new SeekBar(this);
                seekBar2.setProgress(isClassicMode ? (int) (hsv2[2]*100) : (int) (hsv2[1]*100));
                if(seekBar2!=null){
                    seekBar2.setThumb(getDrawable(R.drawable.seek_bar_thumb));
                }
                if(seekBar2!=null && seekBar2.getProgressDrawable()!=null){
                    seekBar2.getProgressDrawable().setColorFilter(getColor(R.color.seekBarColor), PorterDuff.Mode.MULTIPLY);
                }
                ActivityViews.getBarsContainer(this).addView(seekBar2);
                if(seekBar2!=null && seekBar2.getLayoutParams()!=null){
                    seekBar2.getLayoutParams().height = pxHeight;
                }
                if(seekBar2!=null && seekBar2.getLayoutParams()!=null){
                    seekBar2.getLayoutParams().width = ActivityViews.getBarsContainer(this).getMeasuredWidth() - pxWidth;
                }
                if(seekBar2!=null){
                    seekBar2.setX(ActivityViews.getSwatch1(this).getX() + pxWidth / 2);
                }
                if(seekBar2!=null){
                    seekBar2.setY(barSpacing * 3 - pxHeight);
                }

                seekBar6 = new SeekBar(this);
                seekBar6.setProgress(isClassicMode ? (int) (hsv2[1]*100) : (int) (hsv2[2]*100));
                if(seekBar6!=null){
                    seekBar6.setThumb(getDrawable(R.drawable.seek_bar_thumb));
                }
                if(seekBar6!=null && seekBar6.getProgressDrawable()!=null){
                    seekBar6.getProgressDrawable().setColorFilter(getColor(R.color.seekBarColor), PorterDuff.Mode.MULTIPLY);
                }
                ActivityViews.getBarsContainer(this).addView(seekBar6);
                if(seekBar6!=null && seekBar6.getLayoutParams()!=null){
                    seekBar6.getLayoutParams().height = pxHeight;
                }
                if(seekBar6!=null && seekBar6.getLayoutParams()!=null){
                    seekBar6.getLayoutParams().width = ActivityViews.getBarsContainer(this).getMeasuredWidth() - pxWidth;
                }
                if(seekBar6!=null){
                    seekBar6.setX(ActivityViews.getSwatch1(this).getX() + pxWidth / 2);
                }
                if(seekBar6!=null){
                    seekBar6.setY(barSpacing * 3 + pxHeight);
                }

                // The third pair centers on five spacings, for example 1000 - 60 = 940 for the
                // saturation bar's top with spacing 200 and height 60.
                seekBar3 = new SeekBar(this);
                seekBar3.setProgress(isClassicMode ? (int) (hsv3[2]*100) : (int) (hsv3[1]*100));
                if(seekBar3!=null){
                    seekBar3.setThumb(getDrawable(R.drawable.seek_bar_thumb));
                }
                if(seekBar3!=null && seekBar3.getProgressDrawable()!=null){
                    seekBar3.getProgressDrawable().setColorFilter(getColor(R.color.seekBarColor), PorterDuff.Mode.MULTIPLY);
                }
                ActivityViews.getBarsContainer(this).addView(seekBar3);
                if(seekBar3!=null && seekBar3.getLayoutParams()!=null){
                    seekBar3.getLayoutParams().height = pxHeight;
                }
                if(seekBar3!=null && seekBar3.getLayoutParams()!=null){
                    seekBar3.getLayoutParams().width = ActivityViews.getBarsContainer(this).getMeasuredWidth() - pxWidth;
                }
                if(seekBar3!=null){
                    seekBar3.setX(ActivityViews.getSwatch1(this).getX() + pxWidth / 2);
                }
                if(seekBar3!=null){
                    seekBar3.setY(barSpacing * 5 - pxHeight);
                }

                seekBar7 = new SeekBar(this);
                seekBar7.setProgress(isClassicMode ? (int) (hsv3[1]*100) : (int) (hsv3[2]*100));
                if(seekBar7!=null){
                    seekBar7.setThumb(getDrawable(R.drawable.seek_bar_thumb));
                }
                if(seekBar7!=null && seekBar7.getProgressDrawable()!=null){
                    seekBar7.getProgressDrawable().setColorFilter(getColor(R.color.seekBarColor), PorterDuff.Mode.MULTIPLY);
                }
                ActivityViews.getBarsContainer(this).addView(seekBar7);
                if(seekBar7!=null && seekBar7.getLayoutParams()!=null){
                    seekBar7.getLayoutParams().height = pxHeight;
                }
                if(seekBar7!=null && seekBar7.getLayoutParams()!=null){
                    seekBar7.getLayoutParams().width = ActivityViews.getBarsContainer(this).getMeasuredWidth() - pxWidth;
                }
                if(seekBar7!=null){
                    seekBar7.setX(ActivityViews.getSwatch1(this).getX() + pxWidth / 2);
                }
                if(seekBar7!=null){
                    seekBar7.setY(barSpacing * 5 + pxHeight);
                }

                // In the three-color layout the codes run 18, 19, 20, 0, 1, 2 for sat1, val1,
                // sat2, val2, sat3 and val3.
                seekBar1.setOnSeekBarChangeListener(new EditCcSeekListener(this, 18));

                seekBar5.setOnSeekBarChangeListener(new EditCcSeekListener(this, 19));

                seekBar2.setOnSeekBarChangeListener(new EditCcSeekListener(this, 20));

                seekBar6.setOnSeekBarChangeListener(new EditCcSeekListener(this, 0));

                seekBar3.setOnSeekBarChangeListener(new EditCcSeekListener(this, 1));

                seekBar7.setOnSeekBarChangeListener(new EditCcSeekListener(this, 2));

            }

            // The spacing is one eighth of the height, truncated, so a height of 1600 gives 200
            // and pair centers at 200, 600, 1000 and 1400. barSpacing is not assigned in this
            // case.
            case 4 -> {

                float expDivisor = ActivityViews.getBarsContainer(this).getMeasuredHeight() / 8;
                if (withHue) {

                    SeekBar hueBar = new SeekBar(this);
                    hueBar.setProgress(50);
                    hueBar.setThumb(getDrawable(R.drawable.seek_bar_thumb));

                    hueBar.getProgressDrawable().setColorFilter(getColor(R.color.seekBarColor), PorterDuff.Mode.MULTIPLY);

                    // Set the properties of hueBar
                    ActivityViews.getBarsContainer(this).addView(hueBar);
                    hueBar.getLayoutParams().height = pxHeight;
                    hueBar.getLayoutParams().width = ActivityViews.getBarsContainer(this).getMeasuredWidth() - pxWidth;

                    hueBar.setX(ActivityViews.getSwatch1(this).getX() + pxWidth / 2);
                    // The hue bar is placed the same way as in the other layouts, relative to the
                    // first center.
                    hueBar.setY(expDivisor - pxHeight - 20);

                    hueBar.setOnSeekBarChangeListener(new EditCcSeekListener(this, 3));
                }

                seekBar1 = new SeekBar(this);
                seekBar1.setProgress(isClassicMode ? (int) (hsv1[2]*100) : (int) (hsv1[1]*100));
                if(seekBar1!=null){
                    seekBar1.setThumb(getDrawable(R.drawable.seek_bar_thumb));
                }
                if(seekBar1!=null && seekBar1.getProgressDrawable()!=null){
                    seekBar1.getProgressDrawable().setColorFilter(getColor(R.color.seekBarColor), PorterDuff.Mode.MULTIPLY);
                }
                ActivityViews.getBarsContainer(this).addView(seekBar1);
                if(seekBar1!=null && seekBar1.getLayoutParams()!=null){
                    seekBar1.getLayoutParams().height = pxHeight;
                }
                if(seekBar1!=null && seekBar1.getLayoutParams()!=null){
                    seekBar1.getLayoutParams().width = ActivityViews.getBarsContainer(this).getMeasuredWidth() - pxWidth;
                }
                if(seekBar1!=null){
                    seekBar1.setX(ActivityViews.getSwatch1(this).getX() + pxWidth / 2);
                }

                if (withHue) {
                    if(seekBar1!=null){
                        seekBar1.setY(expDivisor);
                    }
                } else {
                    if(seekBar1!=null){
                        seekBar1.setY(expDivisor - pxHeight);
                    }
                }

                seekBar5 = new SeekBar(this);
                seekBar5.setProgress(isClassicMode ? (int) (hsv1[1]*100) : (int) (hsv1[2]*100));
                if(seekBar5!=null){
                    seekBar5.setThumb(getDrawable(R.drawable.seek_bar_thumb));
                }
                if(seekBar5!=null && seekBar5.getProgressDrawable()!=null){
                    seekBar5.getProgressDrawable().setColorFilter(getColor(R.color.seekBarColor), PorterDuff.Mode.MULTIPLY);
                }
                ActivityViews.getBarsContainer(this).addView(seekBar5);
                if(seekBar5!=null && seekBar5.getLayoutParams()!=null){
                    seekBar5.getLayoutParams().height = pxHeight;
                }
                if(seekBar5!=null && seekBar5.getLayoutParams()!=null){
                    seekBar5.getLayoutParams().width = ActivityViews.getBarsContainer(this).getMeasuredWidth() - pxWidth;
                }
                if(seekBar5!=null){
                    seekBar5.setX(ActivityViews.getSwatch1(this).getX() + pxWidth / 2);
                }

                if (withHue) {
                    if(seekBar5!=null){
                        seekBar5.setY(expDivisor + pxHeight + 20);
                    }
                } else {
                    if(seekBar5!=null){
                        seekBar5.setY(expDivisor + pxHeight);
                    }
                }

                seekBar2 = new SeekBar(this);
                seekBar2.setProgress(isClassicMode ? (int) (hsv2[2]*100) : (int) (hsv2[1]*100));
                if(seekBar2!=null){
                    seekBar2.setThumb(getDrawable(R.drawable.seek_bar_thumb));
                }
                if(seekBar2!=null && seekBar2.getProgressDrawable()!=null){
                    seekBar2.getProgressDrawable().setColorFilter(getColor(R.color.seekBarColor), PorterDuff.Mode.MULTIPLY);
                }
                ActivityViews.getBarsContainer(this).addView(seekBar2);
                if(seekBar2!=null && seekBar2.getLayoutParams()!=null){
                    seekBar2.getLayoutParams().height = pxHeight;
                }
                if(seekBar2!=null && seekBar2.getLayoutParams()!=null){
                    seekBar2.getLayoutParams().width = ActivityViews.getBarsContainer(this).getMeasuredWidth() - pxWidth;
                }
                if(seekBar2!=null){
                    seekBar2.setX(ActivityViews.getSwatch1(this).getX() + pxWidth / 2);
                }
                if(seekBar2!=null){
                    seekBar2.setY(expDivisor * 3 - pxHeight);
                }

                seekBar6 = new SeekBar(this);
                seekBar6.setProgress(isClassicMode ? (int) (hsv2[1]*100) : (int) (hsv2[2]*100));
                if(seekBar6!=null){
                    seekBar6.setThumb(getDrawable(R.drawable.seek_bar_thumb));
                }
                if(seekBar6!=null && seekBar6.getProgressDrawable()!=null){
                    seekBar6.getProgressDrawable().setColorFilter(getColor(R.color.seekBarColor), PorterDuff.Mode.MULTIPLY);
                }
                ActivityViews.getBarsContainer(this).addView(seekBar6);
                if(seekBar6!=null && seekBar6.getLayoutParams()!=null){
                    seekBar6.getLayoutParams().height = pxHeight;
                }
                if(seekBar6!=null && seekBar6.getLayoutParams()!=null){
                    seekBar6.getLayoutParams().width = ActivityViews.getBarsContainer(this).getMeasuredWidth() - pxWidth;
                }
                if(seekBar6!=null){
                    seekBar6.setX(ActivityViews.getSwatch1(this).getX() + pxWidth / 2);
                }
                if(seekBar6!=null){
                    seekBar6.setY(expDivisor * 3 + pxHeight);
                }

                seekBar3 = new SeekBar(this);
                seekBar3.setProgress(isClassicMode ? (int) (hsv3[2]*100) : (int) (hsv3[1]*100));
                if(seekBar3!=null){
                    seekBar3.setThumb(getDrawable(R.drawable.seek_bar_thumb));
                }
                if(seekBar3!=null && seekBar3.getProgressDrawable()!=null){
                    seekBar3.getProgressDrawable().setColorFilter(getColor(R.color.seekBarColor), PorterDuff.Mode.MULTIPLY);
                }
                ActivityViews.getBarsContainer(this).addView(seekBar3);
                if(seekBar3!=null && seekBar3.getLayoutParams()!=null){
                    seekBar3.getLayoutParams().height = pxHeight;
                }
                if(seekBar3!=null && seekBar3.getLayoutParams()!=null){
                    seekBar3.getLayoutParams().width = ActivityViews.getBarsContainer(this).getMeasuredWidth() - pxWidth;
                }
                if(seekBar3!=null){
                    seekBar3.setX(ActivityViews.getSwatch1(this).getX() + pxWidth / 2);
                }
                if(seekBar3!=null){
                    seekBar3.setY(expDivisor * 5 - pxHeight);
                }

                seekBar7 = new SeekBar(this);
                seekBar7.setProgress(isClassicMode ? (int) (hsv3[1]*100) : (int) (hsv3[2]*100));
                if(seekBar7!=null){
                    seekBar7.setThumb(getDrawable(R.drawable.seek_bar_thumb));
                }
                if(seekBar7!=null && seekBar7.getProgressDrawable()!=null){
                    seekBar7.getProgressDrawable().setColorFilter(getColor(R.color.seekBarColor), PorterDuff.Mode.MULTIPLY);
                }
                ActivityViews.getBarsContainer(this).addView(seekBar7);
                if(seekBar7!=null && seekBar7.getLayoutParams()!=null){
                    seekBar7.getLayoutParams().height = pxHeight;
                }
                if(seekBar7!=null && seekBar7.getLayoutParams()!=null){
                    seekBar7.getLayoutParams().width = ActivityViews.getBarsContainer(this).getMeasuredWidth() - pxWidth;
                }
                if(seekBar7!=null){
                    seekBar7.setX(ActivityViews.getSwatch1(this).getX() + pxWidth / 2);
                }
                if(seekBar7!=null){
                    seekBar7.setY(expDivisor * 5 + pxHeight);
                }

                // The fourth pair centers on seven spacings, for example 1400 with a height of
                // 1600.
                seekBar4 = new SeekBar(this);
                seekBar4.setProgress(isClassicMode ? (int) (hsv4[2]*100) : (int) (hsv4[1]*100));
                if(seekBar4!=null){
                    seekBar4.setThumb(getDrawable(R.drawable.seek_bar_thumb));
                }
                if(seekBar4!=null && seekBar4.getProgressDrawable()!=null){
                    seekBar4.getProgressDrawable().setColorFilter(getColor(R.color.seekBarColor), PorterDuff.Mode.MULTIPLY);
                }
                ActivityViews.getBarsContainer(this).addView(seekBar4);
                if(seekBar4!=null && seekBar4.getLayoutParams()!=null){
                    seekBar4.getLayoutParams().height = pxHeight;
                }
                if(seekBar4!=null && seekBar4.getLayoutParams()!=null){
                    seekBar4.getLayoutParams().width = ActivityViews.getBarsContainer(this).getMeasuredWidth() - pxWidth;
                }
                if(seekBar4!=null){
                    seekBar4.setX(ActivityViews.getSwatch1(this).getX() + pxWidth / 2);
                }
                if(seekBar4!=null){
                    seekBar4.setY(expDivisor * 7 - pxHeight);
                }

                seekBar8 = new SeekBar(this);
                seekBar8.setProgress(isClassicMode ? (int) (hsv4[1]*100) : (int) (hsv4[2]*100));
                if(seekBar8!=null){
                    seekBar8.setThumb(getDrawable(R.drawable.seek_bar_thumb));
                }
                if(seekBar8!=null && seekBar8.getProgressDrawable()!=null){
                    seekBar8.getProgressDrawable().setColorFilter(getColor(R.color.seekBarColor), PorterDuff.Mode.MULTIPLY);
                }
                ActivityViews.getBarsContainer(this).addView(seekBar8);
                if(seekBar8!=null && seekBar8.getLayoutParams()!=null){
                    seekBar8.getLayoutParams().height = pxHeight;
                }
                if(seekBar8!=null && seekBar8.getLayoutParams()!=null){
                    seekBar8.getLayoutParams().width = ActivityViews.getBarsContainer(this).getMeasuredWidth() - pxWidth;
                }
                if(seekBar8!=null){
                    seekBar8.setX(ActivityViews.getSwatch1(this).getX() + pxWidth / 2);
                }
                if(seekBar8!=null){
                    seekBar8.setY(expDivisor * 7 + pxHeight);
                }

                // In the four-color layout the codes run 4 through 12 in sat1, val1, sat2, val2,
                // sat3, val3, sat4, val4 order, skipping 10, which the two-color hue bar uses.
                seekBar1.setOnSeekBarChangeListener(new EditCcSeekListener(this, 4));

                seekBar5.setOnSeekBarChangeListener(new EditCcSeekListener(this, 5));

                seekBar2.setOnSeekBarChangeListener(new EditCcSeekListener(this, 6));

                seekBar6.setOnSeekBarChangeListener(new EditCcSeekListener(this, 7));

                seekBar3.setOnSeekBarChangeListener(new EditCcSeekListener(this, 8));

                seekBar7.setOnSeekBarChangeListener(new EditCcSeekListener(this, 9));

                seekBar4.setOnSeekBarChangeListener(new EditCcSeekListener(this, 11));

                seekBar8.setOnSeekBarChangeListener(new EditCcSeekListener(this, 12));
            }
        }

        // Each swap button sits 8 dp inside the top-left corner of the swatch where
        // updateColorViews starts painting the next color. That puts one button on every boundary
        // between adjacent colors.
        switch (colorCount) {
            case 2 -> {
                // The button is 45 by 40 dp and is inset 8 dp from the swatch's corner on both
                // axes.
                int buttonPxWidth = (int) ActivityViews.dpToPx(this, 45);
                int buttonPxHeight = (int) ActivityViews.dpToPx(this, 40);
                int buttonMargins = (int) ActivityViews.dpToPx(this, 8);
                ImageButton btnSwapColors12 = new ImageButton(this);
                btnSwapColors12.setImageResource(R.drawable.baseline_swap_horiz_24);
                // A null background leaves only the swap icon drawn over the swatch color.
                btnSwapColors12.setBackground(null);
                // The button is added before its LayoutParams are read, for the same reason as the
                // bars.
                ActivityViews.getBarsContainer(this).addView(btnSwapColors12);
                btnSwapColors12.getLayoutParams().width = buttonPxWidth;
                btnSwapColors12.getLayoutParams().height = buttonPxHeight;
                btnSwapColors12.setX(ActivityViews.getSwatch4(this).getX() + (float) buttonMargins);
                btnSwapColors12.setY(ActivityViews.getSwatch4(this).getY() + (float) buttonMargins);

                // In the two-color layout swatch4 is the first swatch painted with color2. The
                // single button gets click code 0.
                btnSwapColors12.setOnClickListener(new EditCCClickListener(this,0));

            }

            // In the three-color layout swatch3 starts color2 and swatch5 starts color3; the
            // buttons use codes 1 and 2.
            case 3 -> {
                int buttonPxWidth = (int) ActivityViews.dpToPx(this, 45);
                int buttonPxHeight = (int) ActivityViews.dpToPx(this, 40);
                int buttonMargins = (int) ActivityViews.dpToPx(this, 8);
                ImageButton btnSwapColors12 = new ImageButton(this);
                btnSwapColors12.setImageResource(R.drawable.baseline_swap_horiz_24);
                btnSwapColors12.setBackground(null);
                ActivityViews.getBarsContainer(this).addView(btnSwapColors12);
                btnSwapColors12.getLayoutParams().width = buttonPxWidth;
                btnSwapColors12.getLayoutParams().height = buttonPxHeight;
                btnSwapColors12.setX(ActivityViews.getSwatch3(this).getX() + (float) buttonMargins);
                btnSwapColors12.setY(ActivityViews.getSwatch3(this).getY() + (float) buttonMargins);

                btnSwapColors12.setOnClickListener(new EditCCClickListener(this,1));

                ImageButton btnSwapColors23 = new ImageButton(this);
                btnSwapColors23.setImageResource(R.drawable.baseline_swap_horiz_24);
                btnSwapColors23.setBackground(null);
                ActivityViews.getBarsContainer(this).addView(btnSwapColors23);
                btnSwapColors23.getLayoutParams().width = buttonPxWidth;
                btnSwapColors23.getLayoutParams().height = buttonPxHeight;
                btnSwapColors23.setX(ActivityViews.getSwatch5(this).getX() + (float) buttonMargins);
                btnSwapColors23.setY(ActivityViews.getSwatch5(this).getY() + (float) buttonMargins);

                btnSwapColors23.setOnClickListener(new EditCCClickListener(this,2));
            }

            // In the four-color layout swatch2, swatch4 and swatch6 start colors 2, 3 and 4; the
            // buttons use codes 3, 4 and 5.
            case 4 -> {
                int buttonPxWidth = (int) ActivityViews.dpToPx(this, 45);
                int buttonPxHeight = (int) ActivityViews.dpToPx(this, 40);
                int buttonMargins = (int) ActivityViews.dpToPx(this, 8);
                ImageButton btnSwapColors12 = new ImageButton(this);
                btnSwapColors12.setImageResource(R.drawable.baseline_swap_horiz_24);
                btnSwapColors12.setBackground(null);
                ActivityViews.getBarsContainer(this).addView(btnSwapColors12);
                btnSwapColors12.getLayoutParams().width = buttonPxWidth;
                btnSwapColors12.getLayoutParams().height = buttonPxHeight;
                btnSwapColors12.setX(ActivityViews.getSwatch2(this).getX() + (float) buttonMargins);
                btnSwapColors12.setY(ActivityViews.getSwatch2(this).getY() + (float) buttonMargins);

                btnSwapColors12.setOnClickListener(new EditCCClickListener(this,3));

                ImageButton btnSwapColors23 = new ImageButton(this);
                btnSwapColors23.setImageResource(R.drawable.baseline_swap_horiz_24);
                btnSwapColors23.setBackground(null);
                ActivityViews.getBarsContainer(this).addView(btnSwapColors23);
                btnSwapColors23.getLayoutParams().width = buttonPxWidth;
                btnSwapColors23.getLayoutParams().height = buttonPxHeight;
                btnSwapColors23.setX(ActivityViews.getSwatch4(this).getX() + (float) buttonMargins);
                btnSwapColors23.setY(ActivityViews.getSwatch4(this).getY() + (float) buttonMargins);

                btnSwapColors23.setOnClickListener(new EditCCClickListener(this,4));

                ImageButton btnSwapColors34 = new ImageButton(this);
                btnSwapColors34.setImageResource(R.drawable.baseline_swap_horiz_24);
                btnSwapColors34.setBackground(null);
                ActivityViews.getBarsContainer(this).addView(btnSwapColors34);
                btnSwapColors34.getLayoutParams().width = buttonPxWidth;
                btnSwapColors34.getLayoutParams().height = buttonPxHeight;
                btnSwapColors34.setX(ActivityViews.getSwatch6(this).getX() + (float) buttonMargins);
                btnSwapColors34.setY(ActivityViews.getSwatch6(this).getY() + (float) buttonMargins);

                btnSwapColors34.setOnClickListener(new EditCCClickListener(this,5));
            }
        }
    }

    /**
     * Only the back button is affected: the loop runs once over a one-element list, and the resume
     * and shuffle buttons keep their state. The button is looked up again on each call.
     */
    public final void setButtonsEnabled(boolean enabled) {
        ImageButton backButton = findViewById(R.id.btnBack);
        for (ImageButton b : Collections.singletonList(backButton)) {
            b.setEnabled(enabled);
        }
    }

    /**
     * Swaps the hue offset, saturation and value of colors 1 and 2, not their color ints, and then
     * rebuilds every color. The rebuilt hue always comes from hueProgress plus the offset, so with
     * hueProgress 50 and both offsets at 1, both colors end at hue 1 even if their intent colors
     * had other hues.
     */
    public final void swapColors12() {

        float temp = hueOffset1;
        hueOffset1 = hueOffset2;
        hueOffset2 = temp;

        int satTemp = sat1;
        int valTemp = val1;

        sat1 = sat2;
        val1 = val2;
        sat2 = satTemp;
        val2 = valTemp;

        // The bars are null until createSeekBars runs. When a bar has a listener, setProgress
        // notifies it with fromUser false whenever the progress actually changes.
        if (seekBar1 != null) {
            seekBar1.setProgress(sat1);
        }
        if (seekBar5 != null) {
            seekBar5.setProgress(val1);
        }
        if (seekBar2 != null) {
            seekBar2.setProgress(sat2);
        }
        if (seekBar6 != null) {
            seekBar6.setProgress(val2);
        }

        // Recomputes all four colors from the swapped fields and repaints once.
        updateAllColors();
    }

    /**
     * Same swap for colors 2 and 3. seekBar3 and seekBar7 exist only in layouts with three or more
     * colors, so their null checks also cover the two-color case.
     */
    public final void swapColors23() {

        float temp = hueOffset2;
        hueOffset2 = hueOffset3;
        hueOffset3 = temp;

        int satTemp = sat2;
        int valTemp = val2;

        sat2 = sat3;
        val2 = val3;
        sat3 = satTemp;
        val3 = valTemp;

        if (seekBar2 != null) {
            seekBar2.setProgress(sat2);
        }
        if (seekBar6 != null) {
            seekBar6.setProgress(val2);
        }
        if (seekBar3 != null) {
            seekBar3.setProgress(sat3);
        }
        if (seekBar7 != null) {
            seekBar7.setProgress(val3);
        }

        updateAllColors();
    }

    /**
     * Static entry that sets valN on the given activity, rebuilds colorN from it and always
     * repaints. Unlike setColorComponent, it caps the value at both ends and has no flag to skip
     * the repaint.
     */
    public static void applySliderValue(EditCCActivity activity, int value, int colorIndex) {

        // Keeps the value in 1..99: 0 becomes 1, 100 becomes 99 and 57 stays 57.
        if (value <= 1) {
            value = 1;
        } else if (value >= 100) {
            value = 99;
        }

        switch (colorIndex) {
            // An index outside 1..4 writes no value field here and no color field below, but the
            // repaint still runs.
            case 1 -> activity.val1 = value;
            case 2 -> activity.val2 = value;
            case 3 -> activity.val3 = value;
            case 4 -> activity.val4 = value;
        }

        // Indices outside 1..4 get no offset, only so the hue is still defined.
        float desiredHueOffset = switch (colorIndex) {
            case 1 -> activity.hueOffset1;
            case 2 -> activity.hueOffset2;
            case 3 -> activity.hueOffset3;
            case 4 -> activity.hueOffset4;
            default -> 0f;
        };

        // For example, hueProgress 75 with offset 1 gives 270 - 180 + 1 = 91, and hueProgress 0
        // with offset 1 gives -179.
        float hue = (activity.hueProgress * 3.6f) - 180 + desiredHueOffset;

        // Wraps by a single turn only: -179 becomes 181, and 370 becomes 10. A hue of exactly 360
        // is kept, and an offset large enough to leave the hue more than one turn out is not fully
        // reduced.
        if (hue > 360f) {
            hue -= 360f;
        } else if (hue < 0f) {
            hue += 360f;
        }

        // Classic mode puts value at index 1 and saturation at index 2, matching how
        // createSeekBars reads the classic arrays.
        float[] hsv = switch (colorIndex) {
            case 1 -> activity.isClassicMode ?
                    new float[]{hue, activity.val1 / 100f, activity.sat1 / 100f} :
                    new float[]{hue, activity.sat1 / 100f, activity.val1 / 100f};
            case 2 -> activity.isClassicMode ?
                    new float[]{hue, activity.val2 / 100f, activity.sat2 / 100f} :
                    new float[]{hue, activity.sat2 / 100f, activity.val2 / 100f};
            case 3 -> activity.isClassicMode ?
                    new float[]{hue, activity.val3 / 100f, activity.sat3 / 100f} :
                    new float[]{hue, activity.sat3 / 100f, activity.val3 / 100f};
            case 4 -> activity.isClassicMode ?
                    new float[]{hue, activity.val4 / 100f, activity.sat4 / 100f} :
                    new float[]{hue, activity.sat4 / 100f, activity.val4 / 100f};
            default -> new float[]{0f, 0f, 0f};
        };

        // classic mode uses its own conversion
        int newColor = activity.isClassicMode ?
                ColorUtils.transformHsvColor(hsv, true) :
                Color.HSVToColor(hsv);

        // For an index outside 1..4 the computed color is discarded.
        switch (colorIndex) {
            case 1 -> activity.color1 = newColor;
            case 2 -> activity.color2 = newColor;
            case 3 -> activity.color3 = newColor;
            case 4 -> activity.color4 = newColor;
        }

        // Repaints even when the index is beyond colorCount, in which case no shown swatch
        // changes.
        activity.updateColorViews();
    }

    /**
     * Sets the new saturation component for a specified color index and recomputes that color.
     *
     * @param newValue   The new value [0-100] to use for the target component.
     * @param colorIndex The 1-based index of the color (1, 2, etc.).
     * @param updateView If true, the color views are updated.
     */

    public final void setColorComponent(int newValue, int colorIndex, boolean updateView) {

        // clamp the lower bound of the value to be set
        if (newValue <= 1) {
            // Only the lower bound is clamped: 0 becomes 1, but 100 stays 100, unlike the 99 cap
            // in applySliderValue.
            newValue = 1;
        }

        // which saturation field to change, based on color index
        switch (colorIndex) {
            // Indices outside 1..4 change no saturation field.
            case 1 -> sat1 = newValue;
            case 2 -> sat2 = newValue;
            case 3 -> sat3 = newValue;
            case 4 -> sat4 = newValue;
        }

        // identify which hueOffset should be used
        float desiredHueOffset = switch (colorIndex) {
            case 1 -> hueOffset1;
            case 2 -> hueOffset2;
            case 3 -> hueOffset3;
            case 4 -> hueOffset4;
            default -> 0f;
        };

        // hue calculation: starting from the wheel's hueProgress, apply the hueOffset
        float hue = (hueProgress * 3.6f) - 180 + desiredHueOffset;

        // normalization
        if (hue > 360f) {
            // For example, hueProgress 0 with offset 1 gives -179, which wraps to 181.
            hue -= 360f;
        } else if (hue < 0f) {
            hue += 360f;
        }

        // This all-zero array survives only for an index outside 1..4, and its color is then never
        // stored.
        float[] hsv = new float[]{0f, 0f, 0f};

        // construct HSV array based on classic mode
        switch (colorIndex) {
            case 1 -> hsv = isClassicMode ?
                    new float[]{hue, val1 / 100f, sat1 / 100f} :
                    new float[]{hue, sat1 / 100f, val1 / 100f};
            case 2 -> hsv = isClassicMode ?
                    new float[]{hue, val2 / 100f, sat2 / 100f} :
                    new float[]{hue, sat2 / 100f, val2 / 100f};
            case 3 -> hsv = isClassicMode ?
                    new float[]{hue, val3 / 100f, sat3 / 100f} :
                    new float[]{hue, sat3 / 100f, val3 / 100f};
            case 4 -> hsv = isClassicMode ?
                    new float[]{hue, val4 / 100f, sat4 / 100f} :
                    new float[]{hue, sat4 / 100f, val4 / 100f};
        }

        // conditional color conversion
        int newColor = isClassicMode ?
                ColorUtils.transformHsvColor(hsv, true) :
                Color.HSVToColor(hsv);

        // update the correct field with the final color value
        switch (colorIndex) {
            // Stores the result into colorN for indices 1..4 only.
            case 1 -> color1 = newColor;
            case 2 -> color2 = newColor;
            case 3 -> color3 = newColor;
            case 4 -> color4 = newColor;
        }

        // refreshes the UI, if requested
        if (updateView) {
            // Passing false lets updateAllColors rebuild several colors and repaint once.
            updateColorViews();
        }
    }

    /**
     * Rebuilds all four colors, including those not shown, from the current hueProgress, offsets
     * and sat and val fields. Because setColorComponent raises 0 to 1, a gray with sat 0 has sat 1
     * after the first call; val is not clamped here, so val 0 still yields black.
     */
    public final void updateAllColors() {
        setColorComponent(sat1, 1, false);
        setColorComponent(sat2, 2, false);
        setColorComponent(sat3, 3, false);
        setColorComponent(sat4, 4, false);

        // The one repaint after the four silent rebuilds.
        updateColorViews();
    }

    /**
     * Maps the colors onto six swatches and several containers. The root view and layout_container
     * always take color1, and the swatches split evenly among the colors where the count allows.
     * For a colorCount other than 2, 3 or 4, only the label listeners are set.
     */
    public final void updateColorViews() {
        switch (colorCount) {
            // With two colors, swatch1 to swatch3 and layout_container4 take color1, and swatch4
            // to swatch6 with containers 5, 7 and 9 take color2.
            case 2 -> {
                ActivityViews.getRootView(this).setBackgroundColor(color1);
                View viewGroup = findViewById(R.id.layout_container);
                viewGroup.setBackgroundColor(color1);

                ActivityViews.getSwatch1(this).setBackgroundColor(color1);
                ActivityViews.getSwatch2(this).setBackgroundColor(color1);
                ActivityViews.getSwatch3(this).setBackgroundColor(color1);

                View viewGroup3 = findViewById(R.id.layout_container4);
                viewGroup3.setBackgroundColor(color1);

                ActivityViews.getSwatch4(this).setBackgroundColor(color2);

                View viewGroup4 = findViewById(R.id.layout_container5);
                viewGroup4.setBackgroundColor(color2);

                ActivityViews.getSwatch5(this).setBackgroundColor(color2);
                ActivityViews.getSwatch6(this).setBackgroundColor(color2);

                View viewGroup5 = findViewById(R.id.layout_container7);
                View viewGroup6 = findViewById(R.id.layout_container9);

                viewGroup5.setBackgroundColor(color2);
                viewGroup6.setBackgroundColor(color2);
            }

            // With three colors, each color gets two swatches: 1–2, 3–4 and 5–6. Containers 4 and
            // 5 follow color2, and 7 and 9 follow color3.
            case 3 -> {
                ActivityViews.getRootView(this).setBackgroundColor(color1);
                View viewGroup = findViewById(R.id.layout_container);
                viewGroup.setBackgroundColor(color1);

                ActivityViews.getSwatch1(this).setBackgroundColor(color1);
                ActivityViews.getSwatch2(this).setBackgroundColor(color1);
                ActivityViews.getSwatch3(this).setBackgroundColor(color2);

                View viewGroup3 = findViewById(R.id.layout_container4);
                viewGroup3.setBackgroundColor(color2);

                ActivityViews.getSwatch4(this).setBackgroundColor(color2);

                View viewGroup4 = findViewById(R.id.layout_container5);
                viewGroup4.setBackgroundColor(color2);

                ActivityViews.getSwatch5(this).setBackgroundColor(color3);
                ActivityViews.getSwatch6(this).setBackgroundColor(color3);

                View viewGroup5 = findViewById(R.id.layout_container7);
                View viewGroup6 = findViewById(R.id.layout_container9);

                viewGroup5.setBackgroundColor(color3);
                viewGroup6.setBackgroundColor(color3);
            }

            // With four colors, color1 keeps only swatch1 plus the root and first container,
            // color2 gets swatch2 and swatch3, color3 gets swatch4 and swatch5, and color4 gets
            // swatch6 and containers 7 and 9.
            case 4 -> {
                ActivityViews.getRootView(this).setBackgroundColor(color1);
                View viewGroup = findViewById(R.id.layout_container);
                viewGroup.setBackgroundColor(color1);

                ActivityViews.getSwatch1(this).setBackgroundColor(color1);

                ActivityViews.getSwatch2(this).setBackgroundColor(color2);

                View viewGroup3 = findViewById(R.id.layout_container4);
                viewGroup3.setBackgroundColor(color2);

                ActivityViews.getSwatch3(this).setBackgroundColor(color2);

                ActivityViews.getSwatch4(this).setBackgroundColor(color3);

                View viewGroup5 = findViewById(R.id.layout_container5);
                viewGroup5.setBackgroundColor(color3);

                ActivityViews.getSwatch5(this).setBackgroundColor(color3);

                ActivityViews.getSwatch6(this).setBackgroundColor(color4);

                View viewGroup7 = findViewById(R.id.layout_container7);
                View viewGroup8 = findViewById(R.id.layout_container9);

                viewGroup7.setBackgroundColor(color4);
                viewGroup8.setBackgroundColor(color4);
            }
        }

        // Labels for colors that are not shown get empty text. Every shown label takes its text
        // color from the contrast against the last color, not its own.
        switch (colorCount) {
            case 2 -> {

                ActivityViews.getLabel1(this).setText(ColorUtils.formatColor(color1, colorOutputMode, true));
                ActivityViews.getLabel2(this).setText(ColorUtils.formatColor(color2, colorOutputMode, true));
                ActivityViews.getLabel3(this).setText("");
                ActivityViews.getLabel4(this).setText("");

                // Both labels contrast against color2, the color of the lower half of the screen.
                ActivityViews.getLabel1(this).setTextColor(ColorUtils.contrastTextColor(color2));
                ActivityViews.getLabel2(this).setTextColor(ColorUtils.contrastTextColor(color2));

            }

            case 3 -> {
                ActivityViews.getLabel1(this).setText(ColorUtils.formatColor(color1, colorOutputMode, true));
                ActivityViews.getLabel2(this).setText(ColorUtils.formatColor(color2, colorOutputMode, true));
                ActivityViews.getLabel3(this).setText(ColorUtils.formatColor(color3, colorOutputMode, true));
                ActivityViews.getLabel4(this).setText("");

                // All three labels contrast against color3.
                ActivityViews.getLabel1(this).setTextColor(ColorUtils.contrastTextColor(color3));
                ActivityViews.getLabel2(this).setTextColor(ColorUtils.contrastTextColor(color3));
                ActivityViews.getLabel3(this).setTextColor(ColorUtils.contrastTextColor(color3));

            }

            case 4 -> {
                ActivityViews.getLabel1(this).setText(ColorUtils.formatColor(color1, colorOutputMode, true));
                ActivityViews.getLabel2(this).setText(ColorUtils.formatColor(color2, colorOutputMode, true));
                ActivityViews.getLabel3(this).setText(ColorUtils.formatColor(color3, colorOutputMode, true));
                ActivityViews.getLabel4(this).setText(ColorUtils.formatColor(color4, colorOutputMode, true));

                // All four labels contrast against color4.
                ActivityViews.getLabel1(this).setTextColor(ColorUtils.contrastTextColor(color4));
                ActivityViews.getLabel2(this).setTextColor(ColorUtils.contrastTextColor(color4));
                ActivityViews.getLabel3(this).setTextColor(ColorUtils.contrastTextColor(color4));
                ActivityViews.getLabel4(this).setTextColor(ColorUtils.contrastTextColor(color4));
            }
        }

        // Runs on every repaint, so each slider change replaces the four label listeners with new
        // ones using codes 9 to 12, including labels that are currently empty.
        ActivityViews.getLabel1(this).setOnClickListener(new EditCCClickListener(this,9));
        ActivityViews.getLabel2(this).setOnClickListener(new EditCCClickListener(this,10));
        ActivityViews.getLabel3(this).setOnClickListener(new EditCCClickListener(this,11));
        ActivityViews.getLabel4(this).setOnClickListener(new EditCCClickListener(this,12));
    }

}
