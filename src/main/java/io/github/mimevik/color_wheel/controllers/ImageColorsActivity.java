/*
 * Lets the user load a gallery image, tap up to four colors off it, then save them as a set or
 * hand them to other screens. All state lives in the activity's fields. currentStep says which of
 * the four slots the next tap fills, color1 to color4 hold the picks, and colorView1 to colorView4
 * are the dot markers drawn over the image. A touch goes through onImageTouch, which reads the
 * pixel, moves the current slot's marker and calls applyColorAtStep to store the color and repaint
 * the four swatches. onAddColorClick and onDeleteColorClick move currentStep up or down and
 * repaint the same way. onActivityResult resets every slot and marker to step 1 before decoding a
 * new image, and nothing can be picked until imageLoaded is set there.
 */
package io.github.mimevik.color_wheel.controllers;

import ui.activity.EdgeToEdgeActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.camera.ErrorCallback;
import app.listeners.ImageColorsClickListener;
import app.listeners.PickerTouchListener;
import color.palettes.ColorCirclePayload;
import color.palettes.DelayedTask;
import color.palettes.SaveCallback;
import colorutils.ColorUtils;
import haptics.VibrationDuration;
import io.realm.Realm;
import io.github.mimevik.color_wheel.R;
import views.ActivityViews;
import widgets.ColorDotView;

import kotlin.jvm.internal.Intrinsics;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Activity whose fields hold the whole picking state; the static handlers take the activity as
 * their first argument and read and write those fields, and the lambdas wired in applyColorAtStep
 * and onAddColorClick call them with this activity.
 */
public final class ImageColorsActivity extends EdgeToEdgeActivity {
    public static final int MODE_NONE = 0;

    /**
     * While false, onImageTouch and applyColorAtStep ignore input, and Add and Save flash the Load
     * button instead. Nothing in this class sets it back to false, so a later load that fails to
     * decode keeps it true.
     */
    public boolean imageLoaded;
    /**
     * Runs from 1 to 5. At a step n below 5, slot n is the one the next tap fills and the slots
     * before it are fixed; step 5 means all four are fixed and taps store nothing. The number of
     * fixed colors, as sent to save and edit, is currentStep minus 1.
     */
    public int currentStep = 1;
    // 500017 marks a color that has not been picked yet
    public int color1 = 500017;
    /**
     * When Add moves the step on, applyColorAtStep fills the newly active slot with the previous
     * slot's color, so an active slot normally holds a copy of the one before it rather than the
     * unpicked value; only onActivityResult puts the unpicked value back.
     */
    public int color2 = 500017;
    public int color3 = 500017;
    public int color4 = 500017;
    /**
     * Dot markers over the image, one per slot, created by onImageTouch. A field is null when its
     * slot has no marker, and each marker is removed from the layout before it is replaced or
     * dropped.
     */
    public View colorView1;
    public View colorView2;
    public View colorView3;
    public View colorView4;
    /**
     * Read from preferences in onCreate, default 1, and passed as the format argument to every
     * ColorUtils.formatColor call in this class.
     */
    public int colorOutputMode = 1;
    /**
     * Read in onCreate too, default true; each handler that vibrates checks it first.
     */
    public boolean vibrationOn = true;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_colors);
        // Both settings come from the shared file "sharedPreferences", which onOpenDcwClick and
        // onSaveClick also write to or read from.
        SharedPreferences prefs = getSharedPreferences("sharedPreferences", MODE_PRIVATE);
        colorOutputMode = prefs.getInt("selectedColorOutputMode", 1);
        vibrationOn = prefs.getBoolean("isVibrationOn", true);

        // The screen runs through ImageColorsClickListener and PickerTouchListener mode 1; the
        // static handlers below are the same jobs under older names.
        findViewById(R.id.button_edit_cc_image_colors).setOnClickListener(new ImageColorsClickListener(this, 7));
        findViewById(R.id.button_load_color_image_colors).setOnClickListener(new ImageColorsClickListener(this, 0));
        findViewById(R.id.image_view_image_colors).setOnTouchListener(new PickerTouchListener(1, this));
        findViewById(R.id.button_add_color_image_colors).setOnClickListener(new ImageColorsClickListener(this, 13));
        findViewById(R.id.button_delete_color_image_colors).setOnClickListener(new ImageColorsClickListener(this, 14));
        findViewById(R.id.button_save_image_colors).setOnClickListener(new ImageColorsClickListener(this, 15));
        findViewById(R.id.button_back_image_colors).setOnClickListener(new ImageColorsClickListener(this, 16));
        findViewById(R.id.button_image_colors_open_dcw).setOnClickListener(new ImageColorsClickListener(this, 17));
    }

    /** Opens the gallery; the picked image arrives in onActivityResult with request code 0. */
    public final void pickImage() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 0);
    }

    /** "formatted | name" for the slot's colour, or only the formatted value when it has no name. */
    public final String getColorLabel(int slot) {
        // Slots 1 to 3 select their own field and any other number falls through to color4, so
        // slot 0 or 9 reads color4.
        int color = slot == 1 ? color1 : slot == 2 ? color2 : slot == 3 ? color3 : color4;
        String name = ColorUtils.findColorName(color);
        String formatted = ColorUtils.formatColor(color, colorOutputMode, false);
        return name != null ? formatted + " | " + name : formatted;
    }

    /**
     * Empty bodies. applyColorAtStep attaches these as swatch listeners, which replaces whatever
     * listener the swatch had before, so taps on a swatch that is not yet fixed do nothing.
     */
    public static final void ignoreReadoutTap(View view) {}

    public static final void ignoreAddTap(View view) {
    }

    public static final void ignoreDeleteTap(View view) {
    }

    public static final void ignoreLoadTap(View view) {
    }

    public static final void ignoreFirstColorTap(View view) {
    }

    public static final void ignoreSecondColorTap(View view) {
    }

    public static final void ignoreThirdColorTap(View view) {
    }

    public static final void ignoreFourthColorTap(View view) {
    }

    public static final void ignoreEditTap(View view) {

    }

    public static final void ignoreEditCcTap(View view) {

    }

    /**
     * Stores color in the slot currentStep points to and repaints all four swatches. Slots before
     * the current one get their formatted value as text, a text color from
     * ColorUtils.contrastTextColor, and a listener that copies their color. The current slot and
     * those after it only preview the new color as background, with no text and an empty listener.
     * Example: at step 3 with color c, color3 becomes c, swatches 3 and 4 turn c, and swatches 1
     * and 2 show their labels.
     */
    @SuppressLint("SetTextI18n")
    public final void applyColorAtStep(int color) {
        // Without an image no slot changes, and that includes the step-1 reset call that
        // onActivityResult makes before the first image has loaded.
        if (!imageLoaded) {
            return;
        }
        switch (currentStep) {
            case 1:  //When no colors have been picked yet and an image has been loaded.
                // Nothing is fixed yet, so all four swatches preview the tapped color with no
                // text, and every tap on them goes to an empty handler.
                color1 = color;
                ((TextView) findViewById(R.id.textView_color1_image_colors)).setText("");
                ((TextView) findViewById(R.id.textView_color1_image_colors)).setBackgroundColor(color1);
                ((TextView) findViewById(R.id.textView_color2_image_colors)).setText("");
                ((TextView) findViewById(R.id.textView_color2_image_colors)).setBackgroundColor(color1);
                ((TextView) findViewById(R.id.textView_color3_image_colors)).setText("");
                ((TextView) findViewById(R.id.textView_color3_image_colors)).setBackgroundColor(color1);
                ((TextView) findViewById(R.id.textView_color4_image_colors)).setText("");
                ((TextView) findViewById(R.id.textView_color4_image_colors)).setBackgroundColor(color1);
                ((TextView) findViewById(R.id.textView_color1_image_colors)).setOnClickListener(ImageColorsActivity::ignoreFirstColorTap);
                ((TextView) findViewById(R.id.textView_color2_image_colors)).setOnClickListener(ImageColorsActivity::ignoreSecondColorTap);
                ((TextView) findViewById(R.id.textView_color3_image_colors)).setOnClickListener(ImageColorsActivity::ignoreEditTap);
                ((TextView) findViewById(R.id.textView_color4_image_colors)).setOnClickListener(ImageColorsActivity::ignoreEditCcTap);
                break;
            case 2: //When only 1 color has been picked.
                // Slot 1 is now fixed: it is labeled and is the only swatch whose tap copies a
                // color. Slots 2 to 4 preview the new color.
                color2 = color;
                ((TextView) findViewById(R.id.textView_color1_image_colors)).setText(ColorUtils.formatColor(color1, colorOutputMode, false));
                ((TextView) findViewById(R.id.textView_color1_image_colors)).setTextColor(ColorUtils.contrastTextColor(color1));
                ((TextView) findViewById(R.id.textView_color1_image_colors)).setBackgroundColor(color1);
                ((TextView) findViewById(R.id.textView_color2_image_colors)).setText("");
                ((TextView) findViewById(R.id.textView_color2_image_colors)).setBackgroundColor(color2);
                ((TextView) findViewById(R.id.textView_color3_image_colors)).setText("");
                ((TextView) findViewById(R.id.textView_color3_image_colors)).setBackgroundColor(color2);
                ((TextView) findViewById(R.id.textView_color4_image_colors)).setText("");
                ((TextView) findViewById(R.id.textView_color4_image_colors)).setBackgroundColor(color2);
                ((TextView) findViewById(R.id.textView_color1_image_colors)).setOnClickListener(v -> {
                    onColor1Edit(ImageColorsActivity.this,v);
                });
                ((TextView) findViewById(R.id.textView_color2_image_colors)).setOnClickListener(ImageColorsActivity::ignoreLoadTap);
                ((TextView) findViewById(R.id.textView_color3_image_colors)).setOnClickListener(ImageColorsActivity::ignoreDeleteTap);
                ((TextView) findViewById(R.id.textView_color4_image_colors)).setOnClickListener(ImageColorsActivity::ignoreReadoutTap);
                break;
            case 3:  //When only 2 colors have been picked.
                // Slots 1 and 2 are labeled and copy their colors when tapped; slots 3 and 4
                // preview.
                color3 = color;
                ((TextView) findViewById(R.id.textView_color1_image_colors)).setText(ColorUtils.formatColor(color1, colorOutputMode, false));
                ((TextView) findViewById(R.id.textView_color1_image_colors)).setTextColor(ColorUtils.contrastTextColor(color1));
                ((TextView) findViewById(R.id.textView_color1_image_colors)).setBackgroundColor(color1);
                ((TextView) findViewById(R.id.textView_color2_image_colors)).setText(ColorUtils.formatColor(color2, colorOutputMode, false));
                ((TextView) findViewById(R.id.textView_color2_image_colors)).setTextColor(ColorUtils.contrastTextColor(color2));
                ((TextView) findViewById(R.id.textView_color2_image_colors)).setBackgroundColor(color2);
                ((TextView) findViewById(R.id.textView_color3_image_colors)).setText("");
                ((TextView) findViewById(R.id.textView_color3_image_colors)).setBackgroundColor(color3);
                ((TextView) findViewById(R.id.textView_color4_image_colors)).setText("");
                ((TextView) findViewById(R.id.textView_color4_image_colors)).setBackgroundColor(color3);
                ((TextView) findViewById(R.id.textView_color1_image_colors)).setOnClickListener(v -> {
                    onColor1Pick(ImageColorsActivity.this,v);
                });
                ((TextView) findViewById(R.id.textView_color2_image_colors)).setOnClickListener(v -> {
                    onColor2Edit(ImageColorsActivity.this,v);
                });
                ((TextView) findViewById(R.id.textView_color3_image_colors)).setOnClickListener(ImageColorsActivity::ignoreThirdColorTap);
                ((TextView) findViewById(R.id.textView_color4_image_colors)).setOnClickListener(ImageColorsActivity::ignoreFourthColorTap);
                break;
            case 4: //When only 3 colors have been picked. Add button is still waiting to be clicked.
                // Slots 1 to 3 are labeled. Slot 4 shows only its background until Add, in
                // onAddColorClick, writes its label and switches all four swatches to the Open
                // handlers.
                color4 = color;
                ((TextView) findViewById(R.id.textView_color1_image_colors)).setText(ColorUtils.formatColor(color1, colorOutputMode, false));
                ((TextView) findViewById(R.id.textView_color1_image_colors)).setTextColor(ColorUtils.contrastTextColor(color1));
                ((TextView) findViewById(R.id.textView_color1_image_colors)).setBackgroundColor(color1);
                ((TextView) findViewById(R.id.textView_color2_image_colors)).setText(ColorUtils.formatColor(color2, colorOutputMode, false));
                ((TextView) findViewById(R.id.textView_color2_image_colors)).setTextColor(ColorUtils.contrastTextColor(color2));
                ((TextView) findViewById(R.id.textView_color2_image_colors)).setBackgroundColor(color2);
                ((TextView) findViewById(R.id.textView_color3_image_colors)).setText(ColorUtils.formatColor(color3, colorOutputMode, false));
                ((TextView) findViewById(R.id.textView_color3_image_colors)).setTextColor(ColorUtils.contrastTextColor(color3));
                ((TextView) findViewById(R.id.textView_color3_image_colors)).setBackgroundColor(color3);
                ((TextView) findViewById(R.id.textView_color4_image_colors)).setText("");
                ((TextView) findViewById(R.id.textView_color4_image_colors)).setBackgroundColor(color4);
                ((TextView) findViewById(R.id.textView_color1_image_colors)).setOnClickListener(v -> {
                    onColor1Click(ImageColorsActivity.this, v);
                });
                ((TextView) findViewById(R.id.textView_color2_image_colors)).setOnClickListener(v -> {
                    onColor2Click(ImageColorsActivity.this, v);
                });
                ((TextView) findViewById(R.id.textView_color3_image_colors)).setOnClickListener(v -> {
                    onColor3Click(ImageColorsActivity.this,v);
                });
                ((TextView) findViewById(R.id.textView_color4_image_colors)).setOnClickListener(ImageColorsActivity::ignoreAddTap);
                break;
            // Step 5, or any other value, leaves the fields and swatches as they are, which is why
            // taps after the fourth Add store nothing.
            default:
                break;
        }
    }

    /**
     * Called with false just before leaving for another screen or going back, and with true from
     * onStart, so these buttons cannot start a second launch while the first is under way. Only
     * the three image buttons are toggled; Load, Add, Delete and Save stay live.
     */
    public final void setButtonsEnabled(boolean b) {
        for (ImageButton imageButton: new ImageButton[]{
                findViewById(R.id.button_back_image_colors),
                findViewById(R.id.button_edit_cc_image_colors),
                findViewById(R.id.button_image_colors_open_dcw)
        }) {
            imageButton.setEnabled(b);
        }
    }

    /**
     * The button is visible only at step 1. INVISIBLE keeps its layout space, so the other views
     * do not shift when it hides.
     */
    public final void updateOpenDcwButton() {
        if (currentStep == 1) {
            ((ImageButton)findViewById(R.id.button_image_colors_open_dcw)).setVisibility(View.VISIBLE);
        } else {
            ((ImageButton)findViewById(R.id.button_image_colors_open_dcw)).setVisibility(View.INVISIBLE);
        }
    }



    /**
     * Does nothing until at least two colors are fixed, that is at step 3 or above. It sends the
     * fixed count as currentStep minus 1 (step 4 gives 3), plus all four slots; slots past that
     * count still hold previews or the unpicked value.
     */
    public static final void onEditColorsClick(ImageColorsActivity iCA, View v) {
        if (iCA.currentStep > 2) {
            if (iCA.vibrationOn) iCA.getSystemService(Vibrator.class).vibrate(VibrationDuration.effect());
            iCA.setButtonsEnabled(false);
            Intent intent = new Intent(iCA, EditCCActivity.class);
            intent.putExtra("EXTRA_NUMBER_OF_COLORS", iCA.currentStep - 1);
            intent.putExtra("EXTRA_COLOR_1", iCA.color1);
            intent.putExtra("EXTRA_COLOR_2", iCA.color2);
            intent.putExtra("EXTRA_COLOR_3", iCA.color3);
            intent.putExtra("EXTRA_COLOR_4", iCA.color4);
            iCA.startActivity(intent);
        }
    }

    public static final void onBackClick(ImageColorsActivity iCA, View v) {
        // The buttons are disabled before back is dispatched, so repeated taps during the
        // transition do nothing; onStart re-enables them if the activity is shown again.
        if (iCA.vibrationOn) iCA.getSystemService(Vibrator.class).vibrate(VibrationDuration.effect());
        iCA.setButtonsEnabled(false);
        iCA.getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * color1 is the only color at step 1, the only step where this button is visible. It is handed
     * to the in-app clipboard before the launch.
     */
    public static final void onOpenDcwClick(ImageColorsActivity iCA, View v) {
        if (iCA.vibrationOn) iCA.getSystemService(Vibrator.class).vibrate(VibrationDuration.effect());
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so the launched screen can read the value straight away.
        iCA.getSharedPreferences("sharedPreferences", MODE_PRIVATE).edit().putInt("COLOR_IN_APP_CLIPBOARD", iCA.color1).apply();
        iCA.setButtonsEnabled(false);
        Intent intent = new Intent(iCA, DCWActivity.class);
        // altColorModel is a static flag on ColorUtils and is shared by every screen; it is
        // cleared here before the launch.
        ColorUtils.altColorModel = false;
        iCA.startActivity(intent);
    }

    /**
     * Only vibrates and opens the picker; every state change waits for onActivityResult.
     */
    public static final void onLoadImageClick(ImageColorsActivity iCA, View v) {
        if (iCA.vibrationOn) iCA.getSystemService(Vibrator.class).vibrate(VibrationDuration.effect());
        iCA.pickImage();
    }


    /**
     * Checks run in order. With no image, the Load button flashes pink for 100 ms. If color1 still
     * holds the unpicked value, nothing has been tapped and a toast is shown. At step 5 four
     * colors are already fixed and the Delete button flashes. Otherwise the current slot is fixed
     * and the step moves on.
     */
    public static final void onAddColorClick(ImageColorsActivity iCA, View v) {
        if (!iCA.imageLoaded) {
            ((Button)iCA.findViewById(R.id.button_load_color_image_colors)).setTextColor(ContextCompat.getColor(iCA, R.color.pink));
            (new Handler()).postDelayed(() -> restoreLoadButtonTint(iCA), 100);
        } else if (iCA.color1 == 500017) {
            Toast.makeText(iCA, iCA.getString(R.string.tapOnColor), Toast.LENGTH_LONG).show();
        } else if (iCA.currentStep != 5) {
            if (iCA.vibrationOn) iCA.getSystemService(Vibrator.class).vibrate(VibrationDuration.effect());
            // Steps 1 to 3: the step goes up first, then applyColorAtStep runs for the new step
            // with the previous slot's color, so the new slot starts as a copy. For example, at
            // step 2 with color2 red, the step becomes 3, color3 becomes red, and swatches 3 and 4
            // turn red.
            if (iCA.currentStep < 4) {
                iCA.currentStep += 1;
                switch (iCA.currentStep) {
                    case 5:
                        iCA.applyColorAtStep(iCA.color4);
                        break;
                    case 4:
                        iCA.applyColorAtStep(iCA.color3);
                        break;
                    case 3:
                        iCA.applyColorAtStep(iCA.color2);
                        break;
                    case 2:
                        iCA.applyColorAtStep(iCA.color1);
                        break;
                }
            } else {
                // Step 4: the fourth color is fixed by moving to step 5 and labeling swatch 4
                // directly, because applyColorAtStep has no case for step 5.
                if (iCA.currentStep == 4) {
                    iCA.currentStep += 1;
                }
                ((TextView) iCA.findViewById(R.id.textView_color4_image_colors)).setText(ColorUtils.formatColor(iCA.color4, iCA.colorOutputMode, false));
                ((TextView) iCA.findViewById(R.id.textView_color1_image_colors)).setOnClickListener(v1 -> {
                    onColor1Open(iCA,v1);
                });
                ((TextView) iCA.findViewById(R.id.textView_color2_image_colors)).setOnClickListener(v12 -> {
                    onColor2Open(iCA,v12);
                });
                ((TextView) iCA.findViewById(R.id.textView_color3_image_colors)).setOnClickListener(v13 -> {
                    onColor3Open(iCA,v13);
                });
                ((TextView) iCA.findViewById(R.id.textView_color4_image_colors)).setOnClickListener(v14 -> {
                    onColor4Open(iCA,v14);
                });
            }
            // Runs after the step changes, so the button hides as soon as the step leaves 1.
            iCA.updateOpenDcwButton();
        } else {
            ((Button)iCA.findViewById(R.id.button_delete_color_image_colors)).setTextColor(ContextCompat.getColor(iCA, R.color.pink));
            (new Handler()).postDelayed(() -> resetDeleteButtonTint(iCA), 100);
        }
    }

    @SuppressLint("SetTextI18n")
    public static final void onDeleteColorClick(ImageColorsActivity iCA, View v) {
        // At step 1, or without an image, there is nothing to remove, so the Add button flashes
        // instead.
        if (iCA.currentStep == 1 || !iCA.imageLoaded) {
            ((Button)iCA.findViewById(R.id.button_add_color_image_colors)).setTextColor(ContextCompat.getColor(iCA, R.color.pink));
            (new Handler()).postDelayed(() -> resetAddButtonTint(iCA), 100);
        } else {
            if (iCA.vibrationOn) iCA.getSystemService(Vibrator.class).vibrate(VibrationDuration.effect());
            if (iCA.currentStep != 1) {
                // The step drops first. applyColorAtStep then reruns for the lower step with the
                // color before it, which resets the newly active slot to a copy of the previous
                // one and clears its label. For example, from step 3 to 2, color2 becomes color1
                // and markers 3 and 4 are removed.
                iCA.currentStep -= 1;
                switch (iCA.currentStep) {
                    // From 5 back to 4, slot 4 becomes a copy of color3 again and loses its label;
                    // no marker is removed in this case.
                    case 4:
                        iCA.applyColorAtStep(iCA.color3);
                        break;
                    case 3:
                        iCA.applyColorAtStep(iCA.color2);
                        ((ConstraintLayout)iCA.findViewById(R.id.contraint_layout_image_colors)).removeView(iCA.colorView4);
                        iCA.colorView4 = null;
                        break;
                    case 2:
                        iCA.applyColorAtStep(iCA.color1);
                        ((ConstraintLayout)iCA.findViewById(R.id.contraint_layout_image_colors)).removeView(iCA.colorView3);
                        iCA.colorView3 = null;
                        ((ConstraintLayout)iCA.findViewById(R.id.contraint_layout_image_colors)).removeView(iCA.colorView4);
                        iCA.colorView4 = null;
                        break;
                    // applyColorAtStep reapplies color1 to all four swatches with empty text.
                    // Marker 1 stays on the image and marker 2 is removed.
                    case 1:
                        iCA.applyColorAtStep(iCA.color1);
                        ((TextView) iCA.findViewById(R.id.textView_color1_image_colors)).setText("");
                        ((ConstraintLayout)iCA.findViewById(R.id.contraint_layout_image_colors)).removeView(iCA.colorView2);
                        iCA.colorView2 = null;
                        break;
                    case 5:
                        iCA.applyColorAtStep(iCA.color4);
                }
            }
            iCA.updateOpenDcwButton();
        }
    }

    /**
     * Saves only when an image is loaded and at least one color is fixed; at step 1 it shows a
     * toast and flashes Add.
     */
    public static final void onSaveClick(ImageColorsActivity iCA, View v) {
        if (!iCA.imageLoaded) {
            ((Button)iCA.findViewById(R.id.button_load_color_image_colors)).setTextColor(ContextCompat.getColor(iCA, R.color.pink));
            (new Handler()).postDelayed(() -> resetLoadButtonTint(iCA), 100);
        } else if (iCA.currentStep != 1) {
            if (iCA.vibrationOn) iCA.getSystemService(Vibrator.class).vibrate(VibrationDuration.effect());
            int num = 0;
            // num is the count of fixed colors, currentStep minus 1 (step 3 gives 2). The payload
            // still carries all four slots.
            switch (iCA.currentStep) {
                case 2:
                    num = 1;
                    break;
                case 3:
                    num = 2;
                    break;
                case 4:
                    num = 3;
                    break;
                case 5:
                    num = 4;
                    break;
                default:
                    return;
            }
            // ColorUtils.canSave is a static gate. It is set false as soon as a save is queued, so
            // further taps queue nothing until it is true again. A DelayedTask(0) is posted to run
            // 1000 ms later.
            if (ColorUtils.canSave) {
                SharedPreferences sp = iCA.getSharedPreferences("sharedPreferences", MODE_PRIVATE);
                // The id comes from the ccID preference, default 1, and goes to both the payload
                // and SaveCallback.
                int id = sp.getInt("ccID", 1);
                // executeTransactionAsync runs the payload on a background thread, then calls
                // SaveCallback on success or ErrorCallback(9) on failure.
                Realm.getDefaultInstance().executeTransactionAsync(new ColorCirclePayload(id, num, iCA.color1, iCA.color2, iCA.color3, iCA.color4), new SaveCallback(sp, id, iCA), new ErrorCallback(9));
                ColorUtils.canSave = false;
                new Handler().postDelayed(new DelayedTask(0), 1000);
            }
        } else {
            Toast.makeText(iCA, iCA.getString(R.string.addColorFirst), Toast.LENGTH_LONG).show();
            ( (Button)iCA.findViewById(R.id.button_add_color_image_colors)).setTextColor(ContextCompat.getColor(iCA, R.color.pink));
            (new Handler()).postDelayed(() -> restoreAddButtonTint(iCA), 100);
        }
    }

    /**
     * Only request code 0 with RESULT_OK is handled, which matches pickImage; a cancelled pick
     * leaves everything as it was.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // Every slot and marker is reset before the image is opened, so a pick that fails to
            // decode still clears the previous picks while the old image stays on screen.
            currentStep = 1;
            color1 = 500017;
            color2 = 500017;
            color3 = 500017;
            color4 = 500017;
            ((TextView) findViewById(R.id.textView_color1_image_colors)).setBackgroundColor(color1);
            ((TextView) findViewById(R.id.textView_color2_image_colors)).setBackgroundColor(color1);
            ((TextView) findViewById(R.id.textView_color3_image_colors)).setBackgroundColor(color1);
            ((TextView) findViewById(R.id.textView_color4_image_colors)).setBackgroundColor(color1);
            ((TextView) findViewById(R.id.textView_color1_image_colors)).setText("");
            ((TextView) findViewById(R.id.textView_color2_image_colors)).setText("");
            ((TextView) findViewById(R.id.textView_color3_image_colors)).setText("");
            ((TextView) findViewById(R.id.textView_color4_image_colors)).setText("");
            // The old image's markers go, and the swatches and open button return to step 1.
            for (View marker : new View[]{colorView1, colorView2, colorView3, colorView4}) ActivityViews.swatchContainer(this).removeView(marker);
            colorView1 = colorView2 = colorView3 = colorView4 = null;
            // At step 1 this call rewires the swatch listeners back to the empty handlers, once an
            // image has been loaded before.
            applyColorAtStep(color1);
            updateOpenDcwButton();

            InputStream inputStream = null;
            // If data or its URI is null, nothing is decoded and imageLoaded keeps its value.
            Uri imageLocationUri = data == null ? null : data.getData();
            if (imageLocationUri != null) {
                // Content URIs go through the ContentResolver and file URIs are opened by path.
                // Any other scheme, or a null one (areEqual is null-safe), leaves inputStream
                // null.
                if (Intrinsics.areEqual("content", imageLocationUri.getScheme())) {
                    try {
                        inputStream = getContentResolver().openInputStream(imageLocationUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (Intrinsics.areEqual("file", imageLocationUri.getScheme())) {
                    try {
                        inputStream = new FileInputStream(imageLocationUri.getPath());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // BitmapFactory.decodeStream returns null for a null stream or for data it cannot
                // decode, and the null check below catches both cases.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                ColorUtils.closeQuietly(inputStream);
                // An image that could not be opened or decoded leaves the last one in place.
                if (bitmap == null) return;
                ((ImageView)findViewById(R.id.image_view_image_colors)).setImageBitmap(bitmap);
                // imageLoaded is set whenever an image was decoded.
                imageLoaded = true;
            }
        }
    }

    /**
     * The copy handlers differ only in which field they read. applyColorAtStep and onAddColorClick
     * decide which one each swatch uses. Each handler reads its field at tap time, so it copies
     * the slot's current value, not the value it had when the listener was attached.
     */
    public static final void onColor1Click(ImageColorsActivity iCA, View v) {
        ActivityViews.copyColor(iCA, iCA.color1);
    }

    public static final void onColor1Edit(ImageColorsActivity iCA, View v) {
        ActivityViews.copyColor(iCA, iCA.color1);
    }

    public static final void onColor1Open(ImageColorsActivity iCA, View v) {
        ActivityViews.copyColor(iCA, iCA.color1);
    }

    public static final void onColor1Pick(ImageColorsActivity iCA, View v) {
        ActivityViews.copyColor(iCA, iCA.color1);
    }

    public static final void onColor2Click(ImageColorsActivity iCA, View v) {
        ActivityViews.copyColor(iCA, iCA.color2);
    }

    public static final void onColor2Edit(ImageColorsActivity iCA, View v) {
        ActivityViews.copyColor(iCA, iCA.color2);
    }

    public static final void onColor2Open(ImageColorsActivity iCA, View v) {
        ActivityViews.copyColor(iCA, iCA.color2);
    }

    public static final void onColor3Click(ImageColorsActivity iCA, View v) {
        ActivityViews.copyColor(iCA, iCA.color3);
    }

    public static final void onColor3Open(ImageColorsActivity iCA, View v) {
        ActivityViews.copyColor(iCA, iCA.color3);
    }


    public static final void onColor4Open(ImageColorsActivity iCA, View v) {
        ActivityViews.copyColor(iCA, iCA.color4);
    }

    /**
     * Re-enables the buttons that were disabled before launching EditCCActivity or DCWActivity, or
     * before going back, once this screen starts again.
     */
    @Override
    public void onStart() {
        super.onStart();
        this.setButtonsEnabled(true);
    }

    /**
     * The tint restorers are the second half of a 100 ms flash: a handler turns a button pink and
     * posts one of these to set it back to myWhite. The methods in each pair do the same thing.
     */
    public static final void restoreAddButtonTint(ImageColorsActivity iCA) {
        ((Button)iCA.findViewById(R.id.button_add_color_image_colors)).setTextColor(ContextCompat.getColor(iCA, R.color.myWhite));
    }

    public static final void restoreLoadButtonTint(ImageColorsActivity iCA) {
        ((Button)iCA.findViewById(R.id.button_load_color_image_colors)).setTextColor(ContextCompat.getColor(iCA, R.color.myWhite));
    }

    public static final void resetAddButtonTint(ImageColorsActivity iCA) {
        ((Button)iCA.findViewById(R.id.button_add_color_image_colors)).setTextColor(ContextCompat.getColor(iCA, R.color.myWhite));
    }

    public static final void resetDeleteButtonTint(ImageColorsActivity iCA) {
        ((Button)iCA.findViewById(R.id.button_delete_color_image_colors)).setTextColor(ContextCompat.getColor(iCA, R.color.myWhite));
    }

    public static final void resetLoadButtonTint(ImageColorsActivity iCA) {
        ((Button)iCA.findViewById(R.id.button_load_color_image_colors)).setTextColor(ContextCompat.getColor(iCA, R.color.myWhite));
    }

    /**
     * Runs for every motion event, so dragging keeps repicking. It returns true on every path,
     * which keeps the rest of the touch stream coming to this view. Touch coordinates are used
     * directly as bitmap pixel positions, with no scaling.
     */
    public static final boolean onImageTouch(ImageColorsActivity iCA, View v, MotionEvent event) {
        if (iCA.imageLoaded) {
            float touchX = event.getX();
            float touchY = event.getY();

            Bitmap selectedImage = ActivityViews.bitmapOf(iCA.findViewById(R.id.image_view_image_colors));
            // A drag past the image's edge picks nothing, because getPixel throws outside the bitmap.
            if (touchX < 0 || touchY < 0 || touchX >= selectedImage.getWidth() || touchY >= selectedImage.getHeight()) return true;
            int color = selectedImage.getPixel((int)touchX, (int) touchY);
            // A pixel equal to colorPrimary is ignored outright: no marker is drawn and nothing is
            // picked.
            if (color != ContextCompat.getColor(iCA, R.color.colorPrimary)) {

                // 30 dp in pixels, for example 60 at a density of 2. The marker is centered on the
                // touch by shifting it half that size left and up, 30 in this example. The half
                // uses integer division, so a size of 45 px shifts by 22.
                int indicatorSize = (int) ActivityViews.dpToPx(iCA, 30.0F);

                // Only the current slot's marker is replaced; markers for earlier slots stay where
                // they were. At step 5 no branch runs and no marker is drawn.
                if (iCA.currentStep == 1) {
                    if (iCA.colorView1 != null) {
                        ConstraintLayout layout = iCA.findViewById(R.id.contraint_layout_image_colors);
                        layout.removeView(iCA.colorView1);
                        iCA.colorView1 = null;
                    }
                    // The marker is built with the tapped color. The slot only takes it at the
                    // applyColorAtStep call at the end of the method.
                    iCA.colorView1 = new ColorDotView(iCA, indicatorSize, color);
                    ConstraintLayout layout = iCA.findViewById(R.id.contraint_layout_image_colors);
                    layout.addView(iCA.colorView1);
                    ViewGroup.LayoutParams params = iCA.colorView1.getLayoutParams();
                    params.width = indicatorSize;
                    params = iCA.colorView1.getLayoutParams();
                    params.height = indicatorSize;
                    iCA.colorView1.setX(touchX - indicatorSize / 2);
                    iCA.colorView1.setY(touchY - indicatorSize / 2);
                } else if (iCA.currentStep == 2) {
                    if (iCA.colorView2 != null) {
                        ConstraintLayout layout = iCA.findViewById(R.id.contraint_layout_image_colors);
                        layout.removeView(iCA.colorView2);
                        iCA.colorView2 = null;
                    }
                    iCA.colorView2 = new ColorDotView(iCA, indicatorSize, color);
                    ConstraintLayout layout = iCA.findViewById(R.id.contraint_layout_image_colors);
                    layout.addView(iCA.colorView2);
                    ViewGroup.LayoutParams params = iCA.colorView2.getLayoutParams();
                    params.width = indicatorSize;
                    params = iCA.colorView2.getLayoutParams();
                    params.height = indicatorSize;
                    iCA.colorView2.setX(touchX - indicatorSize / 2);
                    iCA.colorView2.setY(touchY - indicatorSize / 2);
                } else if (iCA.currentStep == 3) {
                    if (iCA.colorView3 != null) {
                        ConstraintLayout layout = iCA.findViewById(R.id.contraint_layout_image_colors);
                        layout.removeView(iCA.colorView3);
                        iCA.colorView3 = null;
                    }
                    iCA.colorView3 = new ColorDotView(iCA, indicatorSize, color);
                    ConstraintLayout layout = iCA.findViewById(R.id.contraint_layout_image_colors);
                    layout.addView(iCA.colorView3);
                    ViewGroup.LayoutParams params = iCA.colorView3.getLayoutParams();
                    params.width = indicatorSize;
                    params = iCA.colorView3.getLayoutParams();
                    params.height = indicatorSize;
                    iCA.colorView3.setX(touchX - indicatorSize / 2);
                    iCA.colorView3.setY(touchY - indicatorSize / 2);
                } else if (iCA.currentStep == 4) {
                    if (iCA.colorView4 != null) {
                        ConstraintLayout layout = iCA.findViewById(R.id.contraint_layout_image_colors);
                        layout.removeView(iCA.colorView4);
                        iCA.colorView4 = null;
                    }
                    iCA.colorView4 = new ColorDotView(iCA, indicatorSize, color);
                    ConstraintLayout layout = iCA.findViewById(R.id.contraint_layout_image_colors);
                    layout.addView(iCA.colorView4);
                    ViewGroup.LayoutParams params = iCA.colorView4.getLayoutParams();
                    params.width = indicatorSize;
                    params = iCA.colorView4.getLayoutParams();
                    params.height = indicatorSize;
                    iCA.colorView4.setX(touchX - indicatorSize / 2);
                    iCA.colorView4.setY(touchY - indicatorSize / 2);
                }
                // The step does not change here, so the button's visibility is only set again.
                // applyColorAtStep then stores the color in the current slot and repaints the
                // swatches.
                iCA.updateOpenDcwButton();
                iCA.applyColorAtStep(color);
            }
        }
        return true;
    }
}
