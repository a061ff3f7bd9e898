/*
 * Drives a screen that shows up to four related colors picked on a hue wheel, all sharing one
 * saturation and one brightness value. onCreate loads the output mode and vibration settings from
 * the "sharedPreferences" file. It also wires the wheel, seek bars, buttons and color texts to
 * callback and listener objects, each bound to this activity with its own integer code.
 * refreshColors is the central step: it turns each wheel hue plus the shared saturation and
 * brightness into a packed color and stores it in the color fields and in the wheel's model. It
 * then paints twelve swatches and up to four texts by the wheel's current mode, and ends with
 * updateOverlayViews placing ring indicators. onStop saves colorHue1 under COLOR_IN_APP_CLIPBOARD,
 * and on the standard model the first onStart after creation reads it back into the wheel.
 */
package io.github.mimevik.color_wheel.controllers;

import views.ActivityViews;

import app.async.ColorChangeCallback;
import app.async.FutureTaskRunner;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import ui.activity.EdgeToEdgeActivity;

import io.github.mimevik.color_wheel.R;

import app.listeners.DCWClickListener;
import app.listeners.DcwSeekListener;

import java.util.List;

import java.util.Arrays;

import colorutils.ColorUtils;

/**
 * All state is public and mutable, so the listener and callback objects built in onCreate can read
 * and change it directly on the activity instance passed to them.
 */
public final class DCWActivity extends EdgeToEdgeActivity {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Packed color ints, one per wheel hue component, overwritten by every refreshColors call;
     * colorHue1 is also the value onStop persists.
     */
    public int colorHue1 = 500017;
    public int colorHue2 = 500017;
    public int colorHue3 = 500017;
    public int colorHue4 = 500017;

    /**
     * Kept in the 0..1 range and shared by all four hues; the seek bars show them as whole
     * percents, so 0.5 appears as progress 50.
     */
    public float saturation = 1.0f;
    public float brightness = 1.0f;

    /**
     * Ring views placed over chosen swatches by updateOverlayViews; holding them lets the next
     * call remove them first, so rings from earlier modes do not stay on screen.
     */
    public View firstIndicator;
    public View secondIndicator;
    public View thirdIndicator;

    /**
     * Starts true, so the first updateOverlayViews call after creation only clears this flag and
     * places no rings; every later call draws them.
     */
    public boolean skipNextUpdate = true;

    /**
     * Format code passed to ColorUtils.formatColor for every color text; loaded in onCreate with 1
     * as the default, matching this initial value.
     */
    public int colorOutputMode = 1;

    /**
     * Set at the end of onCreate and cleared in onStart on the standard model, so the saved color
     * is applied only on the first start after creation, not each time the screen comes back.
     */
    public boolean isInitialStart;
    /**
     * If either isNavigatingAway or isOpeningEditor is true when onStop runs, colorHue1 is not
     * saved.
     */
    public boolean isNavigatingAway;
    public boolean isOpeningEditor;
    public boolean vibrationOn = true;

    /**
     * Written by refreshColors as the number of distinct colors the current mode shows: 2 for mode
     * 0, 3 for modes 1 to 3, 4 for modes 4 to 6.
     */
    public int swatchCount = 2;

    /**
     * Read once per instance; it decides which seek bar edits which value, whether refreshColors
     * uses transformHsvColor or Color.HSVToColor, and whether the copy button is hidden.
     */
    public final boolean isAltColorModel = ColorUtils.altColorModel;

    /**
     * The offset bar starts at progress sliderOffset and its maximum is sliderRange +
     * sliderOffset, here 60 + 30 = 90.
     */
    public int sliderRange = 60;
    public int sliderOffset = 30;

    /**
     * Builds the views and attaches every listener; no colors are computed here, that first
     * happens in onStart.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final int activityLayout;
        activityLayout = R.layout.singlecolorwheel_layout;

        setContentView(activityLayout);

        final String fileName = "sharedPreferences";
        final SharedPreferences sharedPreferences = getSharedPreferences(fileName, MODE_PRIVATE);

        // Missing keys fall back to output mode 1 and vibration on, the same as the field
        // defaults.
        colorOutputMode = sharedPreferences.getInt("selectedColorOutputMode", 1);
        vibrationOn = sharedPreferences.getBoolean("isVibrationOn", true);

        // Changes of the wheel's first hue component are reported to a ColorChangeCallback bound
        // to this activity.
        ActivityViews.colorWheel(this).getHueComponent1().listener = new ColorChangeCallback(28, this);

        // On the standard model this bar edits saturation with listener code 2; on the alt model
        // the same bar edits brightness with code 3. The lower bar swaps the opposite way, so each
        // bar's starting progress must come from the value its listener writes.
        if(!isAltColorModel) {
            // Progress is the value times 100, truncated toward zero; the default 1.0 gives 100.
            ActivityViews.saturationSeekBar(this).setProgress((int) (saturation * 100));
            ActivityViews.saturationSeekBar(this)
                    .setOnSeekBarChangeListener(new DcwSeekListener(this, 2));
        } else {
            ActivityViews.saturationSeekBar(this).setProgress((int) (brightness * 100));
            ActivityViews.saturationSeekBar(this)
                    .setOnSeekBarChangeListener(new DcwSeekListener(this, 3));
        }

        if(!isAltColorModel) {
            ActivityViews.brightnessSeekBar(this).setProgress((int) (brightness * 100));
            ActivityViews.brightnessSeekBar(this)
                    .setOnSeekBarChangeListener(new DcwSeekListener(this, 0));
        } else {
            ActivityViews.brightnessSeekBar(this).setProgress((int) (saturation * 100));
            ActivityViews.brightnessSeekBar(this)
                    .setOnSeekBarChangeListener(new DcwSeekListener(this, 1));
        }


        // Each button gets its own DCWClickListener code, so the listener tells the buttons apart
        // by that code alone.
        final View buttonWrapper = findViewById(R.id.b_button_doneButton);
        ((ImageButton) buttonWrapper).setOnClickListener(new DCWClickListener(this, 4));

        final View buttonWrapper1 = findViewById(R.id.b_button_colorCopyButton);
        ((ImageButton) buttonWrapper1).setOnClickListener(new DCWClickListener(this, 3));

        final View buttonWrapper2 = findViewById(R.id.b_button_redrawLastColour);
        ((ImageButton) buttonWrapper2).setOnClickListener(new DCWClickListener(this, 0));

        final View buttonWrapper3 = findViewById(R.id.b_button_optionsButton);
        ((ImageButton) buttonWrapper3).setOnClickListener(new DCWClickListener(this, 6));

        final View buttonWrapper4 = findViewById(R.id.b_button_grayscaleMode);
        ((ImageButton) buttonWrapper4).setOnClickListener(new DCWClickListener(this, 2));

        // The four color texts are tappable too, with codes 7, 8, 9 and 1 in text order.
        ActivityViews.colorText1(this)
                .setOnClickListener(new DCWClickListener(this, 7));
        ActivityViews.colorText2(this)
                .setOnClickListener(new DCWClickListener(this, 8));
        ActivityViews.colorText3(this)
                .setOnClickListener(new DCWClickListener(this, 9));
        ActivityViews.colorText4(this)
                .setOnClickListener(new DCWClickListener(this, 1));
        // A tap on the mode button is handled as well, with its own code.
        ActivityViews.modeButton(this)
                .setOnClickListener(new DCWClickListener(this, 5));


        // The offset bar's progress is set before its maximum; 30 fits under the default maximum
        // of 100, and the maximum then becomes 90.
        ActivityViews.offsetSeekBar(this).setProgress(sliderOffset);
        ActivityViews.offsetSeekBar(this).setMax(sliderRange + sliderOffset);

        // Hidden at start but still given a listener, so it works once something else makes it
        // visible.
        ActivityViews.offsetSeekBar(this).setVisibility(View.INVISIBLE);
        ActivityViews.offsetSeekBar(this)
                .setOnSeekBarChangeListener(new DcwSeekListener(this, 4));

        // Marks the next onStart as the first one, which is when the saved color may be applied.
        isInitialStart = true;
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Enable the buttons when returning to the activity
        setButtonsEnabled(true);

        // Runs a FutureTaskRunner with code 16 about 50 ms later on this thread's looper, so it
        // starts only after onResume has returned.
        new Handler().postDelayed(new FutureTaskRunner(16, this), 50L);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Hues are updated before refreshColors, so it reads current angles from all four hue
        // components.
        ActivityViews.colorWheel(DCWActivity.this).updateHues();
        refreshColors();

        // The alt model hides the copy button and never restores the saved color, so
        // isInitialStart is not cleared on that path.
        if (isAltColorModel) {
            final View buttonWrapper = findViewById(R.id.b_button_colorCopyButton);
            ((ImageButton) buttonWrapper).setVisibility(View.GONE);
        } else {
            if (isInitialStart) {
                // 1 is the value returned when nothing is stored, and the check below treats it as
                // no saved color.
                final int clipboardColour = getSharedPreferences("sharedPreferences", MODE_PRIVATE)
                        .getInt("COLOR_IN_APP_CLIPBOARD", 1);

                if (clipboardColour != 1 &&
                        !ColorUtils.isIgnoredColor(clipboardColour)) {
                    // The saved int is turned into hex text and parsed back by
                    // applyClipboardColor, which then drives the wheel and both bars from it.
                    final String clipboardText =
                            ColorUtils.formatHexColor(clipboardColour);
                    applyClipboardColor(clipboardText);
                }
            }
            // Cleared after the first start, so coming back from another screen keeps the wheel as
            // the user left it.
            isInitialStart = false;
        }

        // Keeps the screen on while this activity's view is shown.
        ActivityViews.modeButton(this).setKeepScreenOn(true);
    }

    @Override
    public final void onStop() {
        super.onStop();

        // Saves colorHue1 for the next visit unless the screen is being left by navigation or for
        // the editor, or the color is one ColorUtils ignores.
        if (!isNavigatingAway &&
                !ColorUtils.isIgnoredColor(colorHue1) && !isOpeningEditor) {
            getSharedPreferences("sharedPreferences", MODE_PRIVATE).edit()
                    .putInt("COLOR_IN_APP_CLIPBOARD", colorHue1).apply();
        }
    }

    /**
     * Shows or hides the four labels together; refreshColors hides them on each call and shows
     * them again only in mode 6.
     */
    public final void setLabelsVisible(boolean visible) {
        if (visible) {
            final View wrapper = findViewById(R.id.label_1);
            ((TextView) wrapper).setVisibility(View.VISIBLE);

            final View wrapper1 = findViewById(R.id.label_2);
            ((TextView) wrapper1).setVisibility(View.VISIBLE);

            final View wrapper2 = findViewById(R.id.label_3);
            ((TextView) wrapper2).setVisibility(View.VISIBLE);

            final View wrapper3 = findViewById(R.id.label_4);
            ((TextView) wrapper3).setVisibility(View.VISIBLE);
        } else {
            final View wrapper = findViewById(R.id.label_1);
            ((TextView) wrapper).setVisibility(View.INVISIBLE);

            final View wrapper1 = findViewById(R.id.label_2);
            ((TextView) wrapper1).setVisibility(View.INVISIBLE);

            final View wrapper2 = findViewById(R.id.label_3);
            ((TextView) wrapper2).setVisibility(View.INVISIBLE);

            final View wrapper3 = findViewById(R.id.label_4);
            ((TextView) wrapper3).setVisibility(View.INVISIBLE);
        }
    }

    // Helper to update overlay views based on hue count and mode
    public final void updateOverlayViews() {
        // The first call after creation only clears the flag and returns.
        if(skipNextUpdate == true) {
            skipNextUpdate = false;
            return;
        }
        // Cleanup previous inserted views to prevent stacking
        if (firstIndicator != null || secondIndicator != null || thirdIndicator != null) {
            ActivityViews.containerLayout(this).removeView(firstIndicator);
            ActivityViews.containerLayout(this).removeView(secondIndicator);
            ActivityViews.containerLayout(this).removeView(thirdIndicator);
            firstIndicator = null;
            secondIndicator = null;
            thirdIndicator = null;
        }

        // The mode ordinal picks the swatches that get rings: 0 marks swatch7; 1 to 3 mark swatch5
        // and swatch9; 6 marks swatch6, swatch9 and swatch11; 4 and 5 mark swatch4, swatch7 and
        // swatch10. Any other ordinal throws.
        switch (ActivityViews.colorWheel(this).getModeNow().ordinal()) {
            case 0:
                int[] coords = new int[2];
                // X comes from the swatch's position in the window and Y from its top within its
                // parent; the ring's height and width copy the swatch's size.
                ActivityViews.swatch7(DCWActivity.this).getLocationInWindow(coords);

                firstIndicator = new View(this);
                // The ring is added before its layout params are read, because a view has no
                // layout params until it is added to a parent.
                ActivityViews.containerLayout(this).addView(firstIndicator);

                firstIndicator.setX(coords[0]);
                firstIndicator.setY(ActivityViews.swatch7(DCWActivity.this).getTop());
                firstIndicator.getLayoutParams().height = ActivityViews.swatch7(DCWActivity.this).getHeight();
                firstIndicator.getLayoutParams().width = ActivityViews.swatch7(DCWActivity.this).getWidth();
                firstIndicator.setBackgroundResource(R.drawable.backgroundcircle_third);

                // The wheel and both bars are raised above the new rings so the rings are drawn
                // under them.
                ActivityViews.colorWheel(DCWActivity.this).bringToFront();
                ActivityViews.saturationSeekBar(DCWActivity.this).bringToFront();
                ActivityViews.brightnessSeekBar(DCWActivity.this).bringToFront();
                break;

            case 1:
            case 2:
            case 3:

                // View-1
                int[] coords1a = new int[2];
                ActivityViews.swatch5(DCWActivity.this).getLocationInWindow(coords1a);

                firstIndicator = new View(this);
                ActivityViews.containerLayout(this).addView(firstIndicator);

                firstIndicator.setX(coords1a[0]);
                firstIndicator.setY(ActivityViews.swatch5(DCWActivity.this).getTop());
                firstIndicator.getLayoutParams().height = ActivityViews.swatch5(DCWActivity.this).getHeight();
                firstIndicator.getLayoutParams().width = ActivityViews.swatch5(DCWActivity.this).getWidth();
                firstIndicator.setBackgroundResource(R.drawable.backgroundcircle_third);

                // View-2
                int[] coords1b = new int[2];
                ActivityViews.swatch9(DCWActivity.this).getLocationInWindow(coords1b);

                secondIndicator = new View(this);
                ActivityViews.containerLayout(this).addView(secondIndicator);

                secondIndicator.setX(coords1b[0]);
                secondIndicator.setY(ActivityViews.swatch9(DCWActivity.this).getTop());
                secondIndicator.getLayoutParams().height = ActivityViews.swatch9(DCWActivity.this).getHeight();
                secondIndicator.getLayoutParams().width = ActivityViews.swatch9(DCWActivity.this).getWidth();
                secondIndicator.setBackgroundResource(R.drawable.backgroundcircle_third);

                ActivityViews.colorWheel(DCWActivity.this).bringToFront();
                ActivityViews.saturationSeekBar(DCWActivity.this).bringToFront();
                ActivityViews.brightnessSeekBar(DCWActivity.this).bringToFront();
                break;

            case 6:
                // View-1
                int[] coords2a = new int[2];
                ActivityViews.swatch6(DCWActivity.this).getLocationInWindow(coords2a);

                firstIndicator = new View(this);
                ActivityViews.containerLayout(this).addView(firstIndicator);

                firstIndicator.setX(coords2a[0]);
                firstIndicator.setY(ActivityViews.swatch6(DCWActivity.this).getTop());
                firstIndicator.getLayoutParams().height = ActivityViews.swatch6(DCWActivity.this).getHeight();
                firstIndicator.getLayoutParams().width = ActivityViews.swatch6(DCWActivity.this).getWidth();
                firstIndicator.setBackgroundResource(R.drawable.backgroundcircle_third);

                // View-2
                int[] coords2b = new int[2];
                ActivityViews.swatch9(DCWActivity.this).getLocationInWindow(coords2b);

                secondIndicator = new View(this);
                ActivityViews.containerLayout(this).addView(secondIndicator);

                secondIndicator.setX(coords2b[0]);
                secondIndicator.setY(ActivityViews.swatch9(DCWActivity.this).getTop());
                secondIndicator.getLayoutParams().height = ActivityViews.swatch9(DCWActivity.this).getHeight();
                secondIndicator.getLayoutParams().width = ActivityViews.swatch9(DCWActivity.this).getWidth();
                secondIndicator.setBackgroundResource(R.drawable.backgroundcircle_third);

                // View-3
                int[] coords2c = new int[2];
                ActivityViews.swatch11(DCWActivity.this).getLocationInWindow(coords2c);

                thirdIndicator = new View(this);
                ActivityViews.containerLayout(this).addView(thirdIndicator);

                thirdIndicator.setX(coords2c[0]);
                thirdIndicator.setY(ActivityViews.swatch11(DCWActivity.this).getTop());
                thirdIndicator.getLayoutParams().height = ActivityViews.swatch11(DCWActivity.this).getHeight();
                thirdIndicator.getLayoutParams().width = ActivityViews.swatch11(DCWActivity.this).getWidth();
                thirdIndicator.setBackgroundResource(R.drawable.backgroundcircle_third);

                ActivityViews.colorWheel(DCWActivity.this).bringToFront();
                ActivityViews.saturationSeekBar(DCWActivity.this).bringToFront();
                ActivityViews.brightnessSeekBar(DCWActivity.this).bringToFront();
                break;

            case 4:
            case 5:

                // View-1
                int[] coords3a = new int[2];
                ActivityViews.swatch4(DCWActivity.this).getLocationInWindow(coords3a);

                firstIndicator = new View(this);
                ActivityViews.containerLayout(this).addView(firstIndicator);

                firstIndicator.setX(coords3a[0]);
                firstIndicator.setY(ActivityViews.swatch4(DCWActivity.this).getTop());
                firstIndicator.getLayoutParams().height = ActivityViews.swatch4(DCWActivity.this).getHeight();
                firstIndicator.getLayoutParams().width = ActivityViews.swatch4(DCWActivity.this).getWidth();
                firstIndicator.setBackgroundResource(R.drawable.backgroundcircle_third);

                // View-2
                int[] coords3b = new int[2];
                ActivityViews.swatch7(DCWActivity.this).getLocationInWindow(coords3b);

                secondIndicator= new View(this);
                ActivityViews.containerLayout(this).addView(secondIndicator);

                secondIndicator.setX(coords3b[0]);
                secondIndicator.setY(ActivityViews.swatch7(DCWActivity.this).getTop());
                secondIndicator.getLayoutParams().height = ActivityViews.swatch7(DCWActivity.this).getHeight();
                secondIndicator.getLayoutParams().width = ActivityViews.swatch7(DCWActivity.this).getWidth();
                secondIndicator.setBackgroundResource(R.drawable.backgroundcircle_third);

                // View-3
                int[] coords3c = new int[2];
                ActivityViews.swatch10(DCWActivity.this).getLocationInWindow(coords3c);

                thirdIndicator = new View(this);
                ActivityViews.containerLayout(this).addView(thirdIndicator);

                thirdIndicator.setX(coords3c[0]);
                thirdIndicator.setY(ActivityViews.swatch10(DCWActivity.this).getTop());
                thirdIndicator.getLayoutParams().height = ActivityViews.swatch10(DCWActivity.this).getHeight();
                thirdIndicator.getLayoutParams().width = ActivityViews.swatch10(DCWActivity.this).getWidth();
                thirdIndicator.setBackgroundResource(R.drawable.backgroundcircle_third);

                ActivityViews.colorWheel(DCWActivity.this).bringToFront();
                ActivityViews.saturationSeekBar(DCWActivity.this).bringToFront();
                ActivityViews.brightnessSeekBar(DCWActivity.this).bringToFront();
                break;
            default:
                // Reached only for an ordinal outside 0 to 6; refreshColors uses the same set of
                // cases.
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    // Helper to enable/disable the buttons
    public final void setButtonsEnabled(boolean enabled) {
        // Enables or disables the done button, wrapped in a one-element list; onResume calls this
        // with true.
        final View wrapper = findViewById(R.id.b_button_doneButton);
        for (final ImageButton button : (List<ImageButton>) Arrays.asList((ImageButton) wrapper))
            button.setEnabled(enabled);
    }

    // Helper to apply a color from the clipboard
    public final void applyClipboardColor(final String clipboardText) {
        // Text that does not parse as a hex color leaves the wheel, bars and fields unchanged.
        if (ColorUtils.parseHexColorOrNull(clipboardText) != null) {
            final Integer color = ColorUtils.parseHexColorOrNull(clipboardText);
            final int colorValue = color;

            final float[] hsv = new float[3];
            // colorToHSV fills hue in degrees from 0 to 360 and saturation and value from 0 to 1;
            // opaque pure red gives {0, 1, 1}, so both bars go to 100.
            android.graphics.Color.colorToHSV(colorValue, hsv);

            // Update the saturation and brightness progress bars
            // These bars are set without checking the alternate model, unlike onCreate.
            ActivityViews.saturationSeekBar(this).setProgress((int) (hsv[1] * 100));
            // Both bars are written here, whichever model is active.
            ActivityViews.brightnessSeekBar(this).setProgress((int) (hsv[2] * 100));
            // The exact values come after the bars, whose listener rounds them to whole percents.
            saturation = hsv[1];
            // The exact floats are stored after the bars were moved, so any whole-percent value a
            // bar listener wrote is replaced.
            brightness = hsv[2];

            // Only the first hue component's angle is set; updateHues and invalidate then update
            // and redraw the wheel before refreshColors reads all four angles.
            ActivityViews.colorWheel(this).getHueComponent1().currentAngle = hsv[0];
            // Apply the updated colors
            ActivityViews.colorWheel(this).updateHues();
            ActivityViews.colorWheel(this).invalidate();
            refreshColors();
        }
    }

    /**
     * Recomputes all four colors and repaints swatches, texts and rings; call it after any change
     * to a hue angle, saturation, brightness or the wheel's mode.
     */
    public final void refreshColors() {
        // Each hue angle is paired with the shared saturation and brightness; angle 120 with 1 and
        // 1 gives opaque green 0xFF00FF00 through Color.HSVToColor.
        float[] hsv = new float[]{(float) ActivityViews.colorWheel(this).getHueComponent1().currentAngle, saturation, brightness};

        // The alt model sends the same HSV triple through ColorUtils.transformHsvColor with true
        // instead of the platform conversion.
        if (isAltColorModel) {
            colorHue1 = ColorUtils.transformHsvColor(hsv, true);
        } else {
            colorHue1 = Color.HSVToColor(hsv);
        }

        hsv = new float[]{(float) ActivityViews.colorWheel(this).getHueComponent2().currentAngle, saturation, brightness};
        if (isAltColorModel) {
            colorHue2 = ColorUtils.transformHsvColor(hsv, true);
        } else {
            colorHue2 = Color.HSVToColor(hsv);
        }

        hsv = new float[]{(float) ActivityViews.colorWheel(this).getHueComponent3().currentAngle, saturation, brightness};
        if (isAltColorModel) {
            colorHue3 = ColorUtils.transformHsvColor(hsv, true);
        } else {
            colorHue3 = Color.HSVToColor(hsv);
        }

        hsv = new float[]{(float) ActivityViews.colorWheel(this).getHueComponent4().currentAngle, saturation, brightness};
        if (isAltColorModel) {
            colorHue4 = ColorUtils.transformHsvColor(hsv, true);
        } else {
            colorHue4 = Color.HSVToColor(hsv);
        }

        // Each hue component gets its own color in a differently named model field: primary,
        // secondary, tertiary and quaternary.
        ActivityViews.colorWheel(this).getHueComponent1().model.primaryColor = colorHue1;
        ActivityViews.colorWheel(this).getHueComponent2().model.secondaryColor = colorHue2;
        ActivityViews.colorWheel(this).getHueComponent3().model.tertiaryColor = colorHue3;
        ActivityViews.colorWheel(this).getHueComponent4().model.quaternaryColor = colorHue4;

        // Labels are hidden first so that only mode 6, which shows them again, ends with them
        // visible.
        setLabelsVisible(false);

        // The twelve swatches are split by mode: 0 gives 1-6 colorHue1 and 7-12 colorHue2; 1 to 3
        // give 1-4, 5-8 and 9-12 to three colors; 4 and 5 give four groups of three; 6 gives 1-5,
        // 6-8, 9-10 and 11-12.
        switch (ActivityViews.colorWheel(this).getModeNow().ordinal()) {
            case 0:
                swatchCount = 2;
                ActivityViews.swatch1(this).setBackgroundColor(colorHue1);
                ActivityViews.swatch2(this).setBackgroundColor(colorHue1);
                ActivityViews.swatch3(this).setBackgroundColor(colorHue1);
                ActivityViews.swatch4(this).setBackgroundColor(colorHue1);

                ActivityViews.swatch5(this).setBackgroundColor(colorHue1);
                ActivityViews.swatch6(this).setBackgroundColor(colorHue1);

                ActivityViews.swatch7(this).setBackgroundColor(colorHue2);
                ActivityViews.swatch8(this).setBackgroundColor(colorHue2);

                ActivityViews.swatch9(this).setBackgroundColor(colorHue2);

                ActivityViews.swatch10(this).setBackgroundColor(colorHue2);
                ActivityViews.swatch11(this).setBackgroundColor(colorHue2);
                ActivityViews.swatch12(this).setBackgroundColor(colorHue2);

                break;
            case 1:
            case 2:
            case 3:
                swatchCount = 3;
                ActivityViews.swatch1(this).setBackgroundColor(colorHue1);
                ActivityViews.swatch2(this).setBackgroundColor(colorHue1);
                ActivityViews.swatch3(this).setBackgroundColor(colorHue1);
                ActivityViews.swatch4(this).setBackgroundColor(colorHue1);

                ActivityViews.swatch5(this).setBackgroundColor(colorHue2);
                ActivityViews.swatch6(this).setBackgroundColor(colorHue2);

                ActivityViews.swatch7(this).setBackgroundColor(colorHue2);
                ActivityViews.swatch8(this).setBackgroundColor(colorHue2);

                ActivityViews.swatch9(this).setBackgroundColor(colorHue3);

                ActivityViews.swatch10(this).setBackgroundColor(colorHue3);
                ActivityViews.swatch11(this).setBackgroundColor(colorHue3);
                ActivityViews.swatch12(this).setBackgroundColor(colorHue3);
                break;
            case 4:
            case 5:
                swatchCount = 4;
                ActivityViews.swatch1(this).setBackgroundColor(colorHue1);

                ActivityViews.swatch2(this).setBackgroundColor(colorHue1);
                ActivityViews.swatch3(this).setBackgroundColor(colorHue1);

                ActivityViews.swatch4(this).setBackgroundColor(colorHue2);

                ActivityViews.swatch5(this).setBackgroundColor(colorHue2);
                ActivityViews.swatch6(this).setBackgroundColor(colorHue2);

                ActivityViews.swatch7(this).setBackgroundColor(colorHue3);

                ActivityViews.swatch8(this).setBackgroundColor(colorHue3);

                ActivityViews.swatch9(this).setBackgroundColor(colorHue3);

                ActivityViews.swatch10(this).setBackgroundColor(colorHue4);
                ActivityViews.swatch11(this).setBackgroundColor(colorHue4);
                ActivityViews.swatch12(this).setBackgroundColor(colorHue4);
                break;
            case 6:
                swatchCount = 4;
                setLabelsVisible(true);
                ActivityViews.swatch1(this).setBackgroundColor(colorHue1);
                ActivityViews.swatch2(this).setBackgroundColor(colorHue1);
                ActivityViews.swatch3(this).setBackgroundColor(colorHue1);
                ActivityViews.swatch4(this).setBackgroundColor(colorHue1);

                ActivityViews.swatch5(this).setBackgroundColor(colorHue1);

                ActivityViews.swatch6(this).setBackgroundColor(colorHue2);
                ActivityViews.swatch7(this).setBackgroundColor(colorHue2);

                ActivityViews.swatch8(this).setBackgroundColor(colorHue2);
                ActivityViews.swatch9(this).setBackgroundColor(colorHue3);

                ActivityViews.swatch10(this).setBackgroundColor(colorHue3);
                ActivityViews.swatch11(this).setBackgroundColor(colorHue4);
                ActivityViews.swatch12(this).setBackgroundColor(colorHue4);
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }

        // Every text of the mode shows its color in colorOutputMode and unused texts are emptied.
        // All text colors contrast against the mode's last color, for example colorHue3 in modes 1
        // to 3.
        switch (ActivityViews.colorWheel(this).getModeNow().ordinal()) {
            case 0:
                ActivityViews.colorText1(this)
                        .setText(ColorUtils.formatColor(colorHue1, colorOutputMode, true));
                ActivityViews.colorText2(this)
                        .setText(ColorUtils.formatColor(colorHue2, colorOutputMode, true));
                ActivityViews.colorText3(this).setText("");
                ActivityViews.colorText4(this).setText("");
                ActivityViews.colorText1(this).setTextColor(ColorUtils.contrastTextColor(colorHue2));
                ActivityViews.colorText2(this).setTextColor(ColorUtils.contrastTextColor(colorHue2));
                break;
            case 1:
            case 2:
            case 3:
                ActivityViews.colorText1(this)
                        .setText(ColorUtils.formatColor(colorHue1, colorOutputMode, true));
                ActivityViews.colorText2(this)
                        .setText(ColorUtils.formatColor(colorHue2, colorOutputMode, true));
                ActivityViews.colorText3(this)
                        .setText(ColorUtils.formatColor(colorHue3, colorOutputMode, true));
                ActivityViews.colorText4(this).setText("");
                ActivityViews.colorText1(this).setTextColor(ColorUtils.contrastTextColor(colorHue3));
                ActivityViews.colorText2(this).setTextColor(ColorUtils.contrastTextColor(colorHue3));
                ActivityViews.colorText3(this).setTextColor(ColorUtils.contrastTextColor(colorHue3));
                break;
            case 4:
            case 5:
            case 6:
                ActivityViews.colorText1(this)
                        .setText(ColorUtils.formatColor(colorHue1, colorOutputMode, true));
                ActivityViews.colorText2(this)
                        .setText(ColorUtils.formatColor(colorHue2, colorOutputMode, true));
                ActivityViews.colorText3(this)
                        .setText(ColorUtils.formatColor(colorHue3, colorOutputMode, true));
                ActivityViews.colorText4(this)
                        .setText(ColorUtils.formatColor(colorHue4, colorOutputMode, true));
                ActivityViews.colorText1(this).setTextColor(ColorUtils.contrastTextColor(colorHue4));
                ActivityViews.colorText2(this).setTextColor(ColorUtils.contrastTextColor(colorHue4));
                ActivityViews.colorText3(this).setTextColor(ColorUtils.contrastTextColor(colorHue4));
                ActivityViews.colorText4(this).setTextColor(ColorUtils.contrastTextColor(colorHue4));
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }

        // Rings are placed last so they follow the mode just painted.
        updateOverlayViews();
    }
}
