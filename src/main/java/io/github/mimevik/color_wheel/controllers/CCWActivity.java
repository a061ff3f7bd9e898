/*
 * Drives a screen where dragging a finger turns a color wheel view, and releasing it snaps the
 * wheel to one of twelve 30-degree hue positions and stores that hue in selectedHue. The touch
 * handler writes currentAngle during moves and reads it on release. After the snap it calls
 * updateColors, which looks up four swatch hues from the current colorScheme and selectedHue and
 * converts each to an ARGB int through hexCodeOf. onCreate wires the scheme buttons and the return
 * control to CCWClickListener instances tagged with small integers, then calls updateColors once
 * so the ARGB fields hold real colors before any touch. The swatch, scheme and ARGB fields are
 * public and mutable, so code outside this class can read or change them between calls.
 */
package io.github.mimevik.color_wheel.controllers;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import io.github.mimevik.color_wheel.R;

import ui.activity.EdgeToEdgeActivity;

import app.listeners.CCWClickListener;
import app.listeners.HarmonyType;
import app.listeners.HueColor;

import colorutils.ColorUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Activity showing the rotatable color wheel and the color scheme swatches for the selected hue.
 */
public final class CCWActivity extends EdgeToEdgeActivity {
    /**
     * Wheel rotation in degrees from the last move event. It is 0 until the first move; after any
     * move it lies in (0, 360] because of the wrap in onTouchEvent. ACTION_UP reads it to pick the
     * snap target.
     */
    public double currentAngle;
    /**
     * The four swatch hues start as red, green, white, white. That is exactly what updateColors
     * produces for the default selectedHue (red) in the default complementary scheme, so the
     * fields agree with the initial state before the first recomputation overwrites them.
     */
    public HueColor firstSwatch = HueColor.red;
    public HueColor secondSwatch = HueColor.green;
    public HueColor thirdSwatch = HueColor.white;
    public HueColor fourthSwatch = HueColor.white;
    /**
     * Hue chosen by the last snap. It is changed only in ACTION_UP, and only when the release
     * angle falls in one of the twelve ranges there; updateColors reads its hueValue to pick the
     * inner case.
     */
    public HueColor selectedHue = HueColor.red;
    /**
     * Scheme whose harmonyId selects the outer branch in updateColors. Ids 1 to 6 have branches
     * there; any other id leaves the swatch hues as they were.
     */
    public HarmonyType colorScheme = HarmonyType.complementary;
    /**
     * Placeholder values until onCreate runs updateColors, which replaces each with an opaque
     * color from Color.parseColor, for example 0xFFF32A17 for red.
     */
    public int firstSwatchArgb = 1;
    public int secondSwatchArgb = 1;
    public int thirdSwatchArgb = 1;
    public int fourthSwatchArgb = 1;
    public int outputMode = 2;
    /**
     * Replaced in onCreate by the stored isVibrationOn preference, whose fallback when the key is
     * absent is also true.
     */
    public boolean vibrationOn = true;

    public static final int modeDefault = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below. Without it those calls
        // return null and the setOnClickListener calls would throw.
        setContentView(R.layout.activity_ccw);
        // Preferences come from the private file named sharedPreferences; of the values read here,
        // only the vibration flag is stored in a field.
        SharedPreferences sharedPref = getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE);
        sharedPref.getInt("selectedColorOutputMode", 1);
        vibrationOn = sharedPref.getBoolean("isVibrationOn", true);
        // Get elements
        Button analogButton = findViewById(R.id.btnAnalogCCW);
        Button triadButton = findViewById(R.id.btnTriadCCW);
        Button tetradButton = findViewById(R.id.btnTetradCCW);
        Button complementaryButton = findViewById(R.id.btnComplementaryCCW);
        // The return control comes from ColorUtils rather than from the layout ids used above, and
        // is held as a plain View, so only View methods such as setOnClickListener are used on it.
        View returnButton = ColorUtils.getMenuAnchor(this);
        // button click listeners
        analogButton.setOnClickListener(new CCWClickListener(this, 2));
        triadButton.setOnClickListener(new CCWClickListener(this, 3));
        tetradButton.setOnClickListener(new CCWClickListener(this, 4));
        complementaryButton.setOnClickListener(new CCWClickListener(this, 1));
        returnButton.setOnClickListener(new CCWClickListener(this, 0));
        // Running the lookup now fills the ARGB fields with the default red complementary colors
        // before the user first touches the wheel.
        updateColors();
    }

    @Override
    public void onResume() {
        // Each resume re-enables the analog, triad and tetrad buttons. The complementary button
        // and the return control are not part of setButtonsEnabled and are not changed here.
        super.onResume();
        setButtonsEnabled(true);
    }
    /**
     * Handler for screen touch events. Animates the gui to rotate as a user moves their finger
     * and snaps it to the nearest hue when they lift their finger.
     * @param event a MotionEvent to be passed to onTouchEvent.
     * @return a boolean indicating whether the event was handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_MOVE and ACTION_UP do work. Down and pointer events just break and reach the
        // final return true, which still claims the gesture, so the later move and up events keep
        // arriving.
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // The center is half of the frame's width and height, and it is compared directly
                // with raw screen coordinates. The angle is therefore measured around the point at
                // that offset from the screen's top-left corner. The int division happens before
                // widening, so a width of 1081 gives 540, not 540.5.
                FrameLayout foscam = findViewById(R.id.foscam);
                double originX = foscam.getWidth() / 2;
                double originY = foscam.getHeight() / 2;
                double moveX = event.getRawX();
                double moveY = event.getRawY();
                double deltaX = (moveX - originX);
                double deltaY = (moveY - originY);
                // Distance and cosine give the touch angle from the positive x axis. acos alone
                // only returns 0 to 180 degrees, so it cannot tell points above the center from
                // points below it.
                double distance = Math.sqrt((deltaX * deltaX) + (deltaY * deltaY));
                double cosOfTheta = deltaX / distance;
                currentAngle = Math.toDegrees(Math.acos(cosOfTheta));
                // Screen y grows downward, so deltaY < 0 means the touch is above the center.
                // Mirroring to 360 minus the angle moves those points into 180 to 360. Example: a
                // touch straight above the center has deltaX 0, acos gives 90, and this turns it
                // into 270.
                if(deltaY < 0) {
                    currentAngle = 360 - currentAngle;
                }
                // Adding 90 and wrapping once shifts the zero point. A touch straight below the
                // center then reads 180, one straight above reads 360, right of center 90 and left
                // 270. The sum ranges over [90, 450], so one subtraction is enough and the result
                // stays in (0, 360].
                currentAngle += 90;
                if(currentAngle > 360) {
                    currentAngle -= 360;
                }
                // Rotation is applied directly on each move, with no animation, so the wheel
                // follows the finger; setRotation takes degrees.
                View wheel = ColorUtils.getWheel(this);
                wheel.setRotation((float)currentAngle);
                break;
            }
            case MotionEvent.ACTION_UP: {
                // After a move, currentAngle is already at most 360. Before any move it is 0,
                // which none of the ranges below accept. In that case newAngle stays 0, the wheel
                // is animated to 0, and selectedHue keeps its previous value.
                if(currentAngle > 360) {
                    currentAngle -= 360;
                }
                // The double is narrowed to float because ObjectAnimator.ofFloat and the range
                // tests use floats; the tests below may then overwrite it with the snap target.
                float newAngle = (float)currentAngle;
                // snap to the nearest 30 degree hue segment
                if(newAngle >  0.0f && newAngle < 16.0f) {
                    newAngle = 0.0f;
                    selectedHue = HueColor.red;
                }
                else if(newAngle > 15.0f && newAngle <= 46.0f) {
                    newAngle = 30.0f;
                    selectedHue = HueColor.red_orange;
                }
                else if(newAngle > 45.0f && newAngle <= 76.0f) {
                    newAngle = 60.0f;
                    selectedHue = HueColor.orange;
                }
                else if(newAngle > 75.0f && newAngle <= 106.0f) {
                    newAngle = 90.0f;
                    selectedHue = HueColor.yellow_orange;
                }
                else if(newAngle > 105.0f && newAngle <= 136.0f) {
                    newAngle = 120.0f;
                    selectedHue = HueColor.yellow;
                }
                else if(newAngle > 135.0f && newAngle <= 166.0f) {
                    newAngle = 150.0f;
                    selectedHue = HueColor.yellow_green;
                }
                else if(newAngle > 165.0f && newAngle <= 196.0f) {
                    newAngle = 180.0f;
                    selectedHue = HueColor.green;
                }
                else if(newAngle > 195.0f && newAngle <= 226.0f) {
                    newAngle = 210.0f;
                    selectedHue = HueColor.blue_green;
                }
                else if(newAngle > 225.0f && newAngle <= 256.0f) {
                    newAngle = 240.0f;
                    selectedHue = HueColor.blue;
                }
                else if(newAngle > 255.0f && newAngle <= 286.0f) {
                    newAngle = 270.0f;
                    selectedHue = HueColor.blue_violet;
                }
                else if(newAngle > 285.0f && newAngle <= 316.0f) {
                    newAngle = 300.0f;
                    selectedHue = HueColor.violet;
                }
                else if(newAngle > 315.0f && newAngle <= 346.0f) {
                    newAngle = 330.0f;
                    selectedHue = HueColor.red_violet;
                }
                else if(newAngle > 345.0f && newAngle <= 360.0f) {
                    newAngle = 359.9f;
                    selectedHue = HueColor.red;
                }
                // ofFloat with a single value animates the view's rotation property from its
                // present value to newAngle over one second. updateColors runs immediately, not
                // when the animation ends, so the swatch fields change at the start of the snap.
                View wheel = ColorUtils.getWheel(this);
                ObjectAnimator animation = ObjectAnimator.ofFloat(wheel, "rotation", newAngle);
                animation.setDuration(1000);
                animation.start();
                updateColors();
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                break;
            }
        }
        // Returning true for every action, including the ones ignored above, marks each touch as
        // consumed by this activity.
        return true;
    }
    /**
     *  Sets the enabled state of buttons.
     *  @param isEnabled the boolean value to enable or disable the buttons in the layout.
     */
    public void setButtonsEnabled(boolean isEnabled) {
        // Buttons are looked up again on every call rather than kept in fields. The complementary
        // button is not in the list, so its enabled state is not changed here.
        Button analogButton = findViewById(R.id.btnAnalogCCW);
        Button triadButton = findViewById(R.id.btnTriadCCW);
        Button tetradButton = findViewById(R.id.btnTetradCCW);
        Button[] buttons = new Button[] {analogButton, triadButton, tetradButton};
        // All three buttons get the same state. findViewById returns null for an id missing from
        // the current layout, and the loop would then throw on setEnabled.
        for(Button button: (List<Button>) Arrays.asList(buttons)) {
            button.setEnabled(isEnabled);
        }
    }

    /**
     * Returns the six-digit RRGGBB hex string, without a leading #, for a hue; updateColors adds
     * the # before parsing. The switch expression has no default, so it compiles only while every
     * HueColor constant has a case, and a null argument throws NullPointerException.
     */
    public static String hexCodeOf(HueColor hueColor)
    {
        return switch (hueColor)
        {
            case red                    -> "F32A17";
            case yellow_green           -> "8AC23E";
            case orange                 -> "F29709";
            case violet                 -> "841DAB";
            case yellow                 -> "F4DE12";
            case blue                   -> "0948F1";
            case green                  -> "06960E";
            case red_violet             -> "BF197B";
            case yellow_orange          -> "F3B80A";
            case blue_violet            -> "401AA1";
            case red_orange             -> "F4550F";
            case blue_green             -> "2CA49C";
            case white                  -> "FFFFFF";
        };
    }

    /**
     * Recomputes the four swatch hues from colorScheme and selectedHue, then their ARGB ints. The
     * outer switch picks the scheme by harmonyId and the inner one picks the hue by hueValue.
     * Neither has a default, so an id or value with no case keeps the swatch hues from the
     * previous call and only the ARGB step runs.
     */
    public void updateColors() {
        // Pick the swatch colors for the selected hue in the current scheme
        switch (colorScheme.harmonyId) {
            // Degrees below are the snap targets each hue gets in onTouchEvent. This scheme lists
            // the selected hue between its two 30-degree neighbors, in the order lower, selected,
            // higher, with white as the fourth swatch. Example: for red (0) the trio is red_violet
            // (330), red (0), red_orange (30).
            case 2: // analogous
                switch (selectedHue.hueValue) {
                    case 1: // set new color as red
                        firstSwatch = HueColor.red_violet;
                        secondSwatch = HueColor.red;
                        thirdSwatch = HueColor.red_orange;
                        fourthSwatch = HueColor.white;
                        break;
                    case 2: // set new color as red-orange
                        firstSwatch = HueColor.red;
                        secondSwatch = HueColor.red_orange;
                        thirdSwatch = HueColor.orange;
                        fourthSwatch = HueColor.white;
                        break;
                    case 3: // set new color as orange
                        firstSwatch = HueColor.red_orange;
                        secondSwatch = HueColor.orange;
                        thirdSwatch = HueColor.yellow_orange;
                        fourthSwatch = HueColor.white;
                        break;
                    case 4:  // set new color as orange-yellow
                        firstSwatch = HueColor.orange;
                        secondSwatch = HueColor.yellow_orange;
                        thirdSwatch = HueColor.yellow;
                        fourthSwatch = HueColor.white;
                        break;
                    case 5: // set new color as yellow
                            firstSwatch = HueColor.yellow_orange;
                            secondSwatch = HueColor.yellow;
                            thirdSwatch = HueColor.yellow_green;
                            fourthSwatch = HueColor.white;
                        break;
                    case 6: // set new color as yellow-green
                            firstSwatch = HueColor.yellow;
                        secondSwatch = HueColor.yellow_green;
                        thirdSwatch = HueColor.green;
                        fourthSwatch = HueColor.white;
                        break;
                    case 7: // set new color as green
                            firstSwatch = HueColor.yellow_green;
                        secondSwatch = HueColor.green;
                        thirdSwatch = HueColor.blue_green;
                        fourthSwatch = HueColor.white;
                        break;
                    case 8:  // set new color as green-blue
                            firstSwatch = HueColor.green;
                        secondSwatch = HueColor.blue_green;
                        thirdSwatch = HueColor.blue;
                        fourthSwatch = HueColor.white;
                        break;
                    case 9: // set new color as blue
                        firstSwatch = HueColor.blue_green;
                        secondSwatch = HueColor.blue;
                        thirdSwatch = HueColor.blue_violet;
                        fourthSwatch = HueColor.white;
                        break;
                    case 10: // set new color as blue-violet
                            firstSwatch = HueColor.blue;
                        secondSwatch = HueColor.blue_violet;
                        thirdSwatch = HueColor.violet;
                        fourthSwatch = HueColor.white;
                        break;
                    case 11: // set new color as violet
                            firstSwatch = HueColor.blue_violet;
                        secondSwatch = HueColor.violet;
                        thirdSwatch = HueColor.red_violet;
                        fourthSwatch = HueColor.white;
                        break;
                    case 12: // set new color as red-violet
                            firstSwatch = HueColor.violet;
                        secondSwatch = HueColor.red_violet;
                        thirdSwatch = HueColor.red;
                        fourthSwatch = HueColor.white;
                        break;
                }
                break;
            // Three hues 120 degrees apart: the selected hue minus 60, plus 60 and plus 180, with
            // white fourth. Example: for orange (60) this gives red (0), yellow (120) and blue
            // (240); for red (0) it gives violet (300), orange (60) and green (180).
            case 3: // triadic
                switch (selectedHue.hueValue) {
                    case 1: // set new color as red
                            firstSwatch = HueColor.violet;
                        secondSwatch = HueColor.orange;
                        thirdSwatch = HueColor.green;
                        fourthSwatch = HueColor.white;
                        break;
                    case 2: // set new color as red-orange
                            firstSwatch = HueColor.red_violet;
                        secondSwatch = HueColor.yellow_orange;
                        thirdSwatch = HueColor.blue_green;
                        fourthSwatch = HueColor.white;
                        break;
                    case 3: // set new color as orange
                            firstSwatch = HueColor.red;
                        secondSwatch = HueColor.yellow;
                        thirdSwatch = HueColor.blue;
                        fourthSwatch = HueColor.white;
                        break;
                    case 4:  // set new color as orange-yellow
                            firstSwatch = HueColor.red_orange;
                        secondSwatch = HueColor.yellow_green;
                        thirdSwatch = HueColor.blue_violet;
                        fourthSwatch = HueColor.white;
                        break;
                    case 5: // set new color as yellow
                            firstSwatch = HueColor.orange;
                        secondSwatch = HueColor.green;
                        thirdSwatch = HueColor.violet;
                        fourthSwatch = HueColor.white;
                        break;
                    case 6: // set new color as yellow-green
                            firstSwatch = HueColor.yellow_orange;
                        secondSwatch = HueColor.blue_green;
                        thirdSwatch = HueColor.red_violet;
                        fourthSwatch = HueColor.white;
                        break;
                    case 7: // set new color as green
                            firstSwatch = HueColor.yellow;
                        secondSwatch = HueColor.blue;
                        thirdSwatch = HueColor.red;
                        fourthSwatch = HueColor.white;
                        break;
                    case 8:  // set new color as green-blue
                            firstSwatch = HueColor.yellow_green;
                        secondSwatch = HueColor.blue_violet;
                        thirdSwatch = HueColor.red_orange;
                        fourthSwatch = HueColor.white;
                        break;
                    case 9: // set new color as blue
                            firstSwatch = HueColor.green;
                        secondSwatch = HueColor.violet;
                        thirdSwatch = HueColor.orange;
                        fourthSwatch = HueColor.white;
                        break;
                    case 10: // set new color as blue-violet
                            firstSwatch = HueColor.blue_green;
                        secondSwatch = HueColor.red_violet;
                        thirdSwatch = HueColor.yellow_orange;
                        fourthSwatch = HueColor.white;
                        break;
                    case 11: // set new color as violet
                            firstSwatch = HueColor.blue;
                        secondSwatch = HueColor.red;
                        thirdSwatch = HueColor.yellow;
                        fourthSwatch = HueColor.white;
                        break;
                    case 12: // set new color as red-violet
                            firstSwatch = HueColor.blue_violet;
                        secondSwatch = HueColor.red_orange;
                        thirdSwatch = HueColor.yellow_green;
                        fourthSwatch = HueColor.white;
                        break;
                }
                break;
            // The hue opposite the selected one (plus 180), followed by the selected hue's two
            // neighbors (minus 30, plus 30), with white fourth. Example: for orange (60) the
            // swatches are blue (240), red_orange (30) and yellow_orange (90).
            case 4: // tetradic
                switch (selectedHue.hueValue) {
                    case 1: // set new color as red
                            firstSwatch = HueColor.green;
                        secondSwatch = HueColor.red_violet;
                        thirdSwatch = HueColor.red_orange;
                        fourthSwatch = HueColor.white;
                        break;
                    case 2: // set new color as red-orange
                            firstSwatch = HueColor.blue_green;
                        secondSwatch = HueColor.red;
                        thirdSwatch = HueColor.orange;
                        fourthSwatch = HueColor.white;
                        break;
                    case 3: // set new color as orange
                            firstSwatch = HueColor.blue;
                        secondSwatch = HueColor.red_orange;
                        thirdSwatch = HueColor.yellow_orange;
                        fourthSwatch = HueColor.white;
                        break;
                    case 4:  // set new color as orange-yellow
                            firstSwatch = HueColor.blue_violet;
                        secondSwatch = HueColor.orange;
                        thirdSwatch = HueColor.yellow;
                        fourthSwatch = HueColor.white;
                        break;
                    case 5: // set new color as yellow
                            firstSwatch = HueColor.violet;
                        secondSwatch = HueColor.yellow_orange;
                        thirdSwatch = HueColor.yellow_green;
                        fourthSwatch = HueColor.white;
                        break;
                    case 6: // set new color as yellow-green
                            firstSwatch = HueColor.red_violet;
                        secondSwatch = HueColor.yellow;
                        thirdSwatch = HueColor.green;
                        fourthSwatch = HueColor.white;
                        break;
                    case 7: // set new color as green
                            firstSwatch = HueColor.red;
                        secondSwatch = HueColor.yellow_green;
                        thirdSwatch = HueColor.blue_green;
                        fourthSwatch = HueColor.white;
                        break;
                    case 8:  // set new color as green-blue
                            firstSwatch = HueColor.red_orange;
                        secondSwatch = HueColor.green;
                        thirdSwatch = HueColor.blue;
                        fourthSwatch = HueColor.white;
                        break;
                    case 9: // set new color as blue
                            firstSwatch = HueColor.orange;
                        secondSwatch = HueColor.blue_green;
                        thirdSwatch = HueColor.blue_violet;
                        fourthSwatch = HueColor.white;
                        break;
                    case 10: // set new color as blue-violet
                            firstSwatch = HueColor.yellow_orange;
                        secondSwatch = HueColor.blue;
                        thirdSwatch = HueColor.violet;
                        fourthSwatch = HueColor.white;
                        break;
                    case 11: // set new color as violet
                            firstSwatch = HueColor.yellow;
                        secondSwatch = HueColor.blue_violet;
                        thirdSwatch = HueColor.red_violet;
                        fourthSwatch = HueColor.white;
                        break;
                    case 12: // set new color as red-violet
                            firstSwatch = HueColor.yellow_green;
                        secondSwatch = HueColor.violet;
                        thirdSwatch = HueColor.red;
                        fourthSwatch = HueColor.white;
                        break;
                }
                break;
            // All four swatches are colored. They are the selected hue's two neighbors (minus 30,
            // plus 30), then the two neighbors of its opposite (plus 150, plus 210). Example: for
            // red_orange (30) that is red (0), orange (60), green (180) and blue (240).
            case 5: // analogous split complementary
                switch (selectedHue.hueValue) {
                    case 1: // set new color as red
                            firstSwatch = HueColor.red_violet;
                        secondSwatch = HueColor.red_orange;
                        thirdSwatch = HueColor.yellow_green;
                        fourthSwatch = HueColor.blue_green;
                        break;
                    case 2: // set new color as red-orange
                            firstSwatch = HueColor.red;
                        secondSwatch = HueColor.orange;
                        thirdSwatch = HueColor.green;
                        fourthSwatch = HueColor.blue;
                        break;
                    case 3: // set new color as orange
                            firstSwatch = HueColor.red_orange;
                        secondSwatch = HueColor.yellow_orange;
                        thirdSwatch = HueColor.blue_green;
                        fourthSwatch = HueColor.blue_violet;
                        break;
                    case 4:  // set new color as orange-yellow
                            firstSwatch = HueColor.orange;
                        secondSwatch = HueColor.yellow;
                        thirdSwatch = HueColor.blue;
                        fourthSwatch = HueColor.violet;
                        break;
                    case 5: // set new color as yellow
                            firstSwatch = HueColor.yellow_orange;
                        secondSwatch = HueColor.yellow_green;
                        thirdSwatch = HueColor.blue_violet;
                        fourthSwatch = HueColor.red_violet;
                        break;
                    case 6: // set new color as yellow-green
                            firstSwatch = HueColor.yellow;
                        secondSwatch = HueColor.green;
                        thirdSwatch = HueColor.violet;
                        fourthSwatch = HueColor.red;
                        break;
                    case 7: // set new color as green
                            firstSwatch = HueColor.yellow_green;
                        secondSwatch = HueColor.blue_green;
                        thirdSwatch = HueColor.red_violet;
                        fourthSwatch = HueColor.red_orange;
                        break;
                    case 8:  // set new color as green-blue
                            firstSwatch = HueColor.green;
                        secondSwatch = HueColor.blue;
                        thirdSwatch = HueColor.red;
                        fourthSwatch = HueColor.orange;
                        break;
                    case 9: // set new color as blue
                            firstSwatch = HueColor.blue_green;
                        secondSwatch = HueColor.blue_violet;
                        thirdSwatch = HueColor.red_orange;
                        fourthSwatch = HueColor.yellow_orange;
                        break;
                    case 10: // set new color as blue-violet
                            firstSwatch = HueColor.blue;
                        secondSwatch = HueColor.violet;
                        thirdSwatch = HueColor.orange;
                        fourthSwatch = HueColor.yellow;
                        break;
                    case 11: // set new color as violet
                            firstSwatch = HueColor.blue_violet;
                        secondSwatch = HueColor.red_violet;
                        thirdSwatch = HueColor.yellow_orange;
                        fourthSwatch = HueColor.yellow_green;
                        break;
                    case 12: // set new color as red-violet
                            firstSwatch = HueColor.violet;
                        secondSwatch = HueColor.red;
                        thirdSwatch = HueColor.yellow;
                        fourthSwatch = HueColor.green;
                        break;
                }
                break;
            // Four colored hues 90 degrees apart, starting from the selected hue (plus 0, 90, 180,
            // 270). Example: for red (0) this is red, yellow_orange (90), green (180) and
            // blue_violet (270).
            case 6: // complementary split
                switch (selectedHue.hueValue) {
                    case 1: // set new color as red
                            firstSwatch = HueColor.red;
                        secondSwatch = HueColor.yellow_orange;
                        thirdSwatch = HueColor.green;
                        fourthSwatch = HueColor.blue_violet;
                        break;
                    case 2: // set new color as red-orange
                            firstSwatch = HueColor.red_orange;
                        secondSwatch = HueColor.yellow;
                        thirdSwatch = HueColor.blue_green;
                        fourthSwatch = HueColor.violet;
                        break;
                    case 3: // set new color as orange
                            firstSwatch = HueColor.orange;
                        secondSwatch = HueColor.yellow_green;
                        thirdSwatch = HueColor.blue;
                        fourthSwatch = HueColor.red_violet;
                        break;
                    case 4:  // set new color as orange-yellow
                            firstSwatch = HueColor.yellow_orange;
                        secondSwatch = HueColor.green;
                        thirdSwatch = HueColor.blue_violet;
                        fourthSwatch = HueColor.red;
                        break;
                    case 5: // set new color as yellow
                            firstSwatch = HueColor.yellow;
                        secondSwatch = HueColor.blue_green;
                        thirdSwatch = HueColor.violet;
                        fourthSwatch = HueColor.red_orange;
                        break;
                    case 6: // set new color as yellow-green
                            firstSwatch = HueColor.yellow_green;
                        secondSwatch = HueColor.blue;
                        thirdSwatch = HueColor.red_violet;
                        fourthSwatch = HueColor.orange;
                        break;
                    case 7: // set new color as green
                            firstSwatch = HueColor.green;
                        secondSwatch = HueColor.blue_violet;
                        thirdSwatch = HueColor.red;
                        fourthSwatch = HueColor.yellow_orange;
                        break;
                    case 8:  // set new color as green-blue
                            firstSwatch = HueColor.blue_green;
                        secondSwatch = HueColor.violet;
                        thirdSwatch = HueColor.red_orange;
                        fourthSwatch = HueColor.yellow;
                        break;
                    case 9: // set new color as blue
                            firstSwatch = HueColor.blue;
                        secondSwatch = HueColor.red_violet;
                        thirdSwatch = HueColor.orange;
                        fourthSwatch = HueColor.yellow_green;
                        break;
                    case 10: // set new color as blue-violet
                            firstSwatch = HueColor.blue_violet;
                        secondSwatch = HueColor.red;
                        thirdSwatch = HueColor.yellow_orange;
                        fourthSwatch = HueColor.green;
                        break;
                    case 11: // set new color as violet
                            firstSwatch = HueColor.violet;
                        secondSwatch = HueColor.red_orange;
                        thirdSwatch = HueColor.yellow;
                        fourthSwatch = HueColor.blue_green;
                        break;
                    case 12: // set new color as red-violet
                            firstSwatch = HueColor.red_violet;
                        secondSwatch = HueColor.orange;
                        thirdSwatch = HueColor.yellow_green;
                        fourthSwatch = HueColor.blue;
                        break;
                }
                break;
            // Pairs the selected hue with the hue 180 degrees away and fills the last two swatches
            // with white. Example: red_orange (30) is paired with blue_green (210).
            case 1: // complementary (base) scheme
                switch (selectedHue.hueValue) {
                    case 1: // set new color as red
                            firstSwatch = HueColor.red;
                        secondSwatch = HueColor.green;
                        thirdSwatch = HueColor.white;
                        fourthSwatch = HueColor.white;
                        break;
                    case 2: // set new color as red-orange
                            firstSwatch = HueColor.red_orange;
                        secondSwatch = HueColor.blue_green;
                        thirdSwatch = HueColor.white;
                        fourthSwatch = HueColor.white;
                        break;
                    case 3: // set new color as orange
                            firstSwatch = HueColor.orange;
                        secondSwatch = HueColor.blue;
                        thirdSwatch = HueColor.white;
                        fourthSwatch = HueColor.white;
                        break;
                    case 4:  // set new color as orange-yellow
                            firstSwatch = HueColor.yellow_orange;
                        secondSwatch = HueColor.blue_violet;
                        thirdSwatch = HueColor.white;
                        fourthSwatch = HueColor.white;
                        break;
                    case 5: // set new color as yellow
                            firstSwatch = HueColor.yellow;
                        secondSwatch = HueColor.violet;
                        thirdSwatch = HueColor.white;
                        fourthSwatch = HueColor.white;
                        break;
                    case 6: // set new color as yellow-green
                            firstSwatch = HueColor.yellow_green;
                        secondSwatch = HueColor.red_violet;
                        thirdSwatch = HueColor.white;
                        fourthSwatch = HueColor.white;
                        break;
                    case 7: // set new color as green
                            firstSwatch = HueColor.green;
                        secondSwatch = HueColor.red;
                        thirdSwatch = HueColor.white;
                        fourthSwatch = HueColor.white;
                        break;
                    case 8:  // set new color as green-blue
                            firstSwatch = HueColor.blue_green;
                        secondSwatch = HueColor.red_orange;
                        thirdSwatch = HueColor.white;
                        fourthSwatch = HueColor.white;
                        break;
                    case 9: // set new color as blue
                        firstSwatch = HueColor.blue;
                        secondSwatch = HueColor.orange;
                        thirdSwatch = HueColor.white;
                        fourthSwatch = HueColor.white;
                        break;
                    case 10: // set new color as blue-violet
                            firstSwatch = HueColor.blue_violet;
                        secondSwatch = HueColor.yellow_orange;
                        thirdSwatch = HueColor.white;
                        fourthSwatch = HueColor.white;
                        break;
                    case 11: // set new color as violet
                            firstSwatch = HueColor.violet;
                        secondSwatch = HueColor.yellow;
                        thirdSwatch = HueColor.white;
                        fourthSwatch = HueColor.white;
                        break;
                    case 12: // set new color as red-violet
                            firstSwatch = HueColor.red_violet;
                        secondSwatch = HueColor.yellow_green;
                        thirdSwatch = HueColor.white;
                        fourthSwatch = HueColor.white;
                        break;
                }
                break;
        }

         {
            // Each swatch becomes an ARGB int by prefixing # to its hex code. Color.parseColor
            // reads a six-digit #RRGGBB string as fully opaque, so red gives 0xFFF32A17 and white
            // gives 0xFFFFFFFF.
            String firstSwatchHex = hexCodeOf(firstSwatch);
            String secondSwatchHex = hexCodeOf(secondSwatch);
            String thirdSwatchHex = hexCodeOf(thirdSwatch);
            String fourthSwatchHex = hexCodeOf(fourthSwatch);

            firstSwatchArgb = Color.parseColor("#" + firstSwatchHex.trim());
            secondSwatchArgb = Color.parseColor("#" + secondSwatchHex.trim());
            thirdSwatchArgb = Color.parseColor("#" + thirdSwatchHex.trim());
            fourthSwatchArgb = Color.parseColor("#" + fourthSwatchHex.trim());
        }
    }

}
