/*
 * Lets the user build a collection of up to four colors by tapping a hue wheel image: each tap
 * reads the touched pixel, drops a round marker there and writes the color into the slot that step
 * points at. The add and delete buttons move step forward or back between 1 and 5, carrying the
 * previous slot's color into a newly opened slot and removing markers when going back, while
 * applyColor repaints the four slot views and swaps their click handlers to match. Save, edit and
 * the DCW button hand the colors on through ColorNavigator or intents. The image buttons are
 * disabled before leaving and re-enabled in onStart, and since every handler is a static method
 * taking the activity, all shared state lives in its public fields.
 */
package io.github.mimevik.color_wheel.Controllers;

import a.b.k.b0;
import a.b.k.e0;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import a.j.e.ContextCompat;

import c.a.a.a.AppIds;
import c.a.a.a.c.ColorNavigator;
import c.a.a.a.d.ColorConverter.ColorFormatterHelper;
import c.a.a.a.g.ColorFeedback;
import c.a.a.a.g.ColorIndicatorView;

import d.d.a_2;

import io.github.mimevik.color_wheel.R;

import java.util.Iterator;

/**
 * Each listener set up in onCreate and applyColor forwards to a static handler that takes the
 * activity as an argument; step, the four color slots and the four markers are the state these
 * handlers read and keep in line with each other.
 */
public final class CustomHueActivity extends b0 {
    /**
     * Marker view drawn on the wheel for slot 1, or null when none is shown; the slot 2 to slot 4
     * markers below follow the same rule.
     */
    public View colorMarker1;
    public View colorMarker2;
    public View colorMarker3;
    public View colorMarker4;
    /**
     * Format passed to ColorFormatterHelper.formatColor for slot labels; overwritten in onCreate
     * from the saved preference, which also falls back to 1.
     */
    public int outputMode = 1;
    /**
     * Set only at the end of onCreate; touch, add, save and applyColor return early while it is
     * false, and delete only flashes the add button.
     */
    public boolean ready;
    // Slot the next tapped color goes to; step - 1 colors have been added so far.
    public int step = 1;
    // 500017 marks a slot that has no color yet.
    public int color1 = 500017;
    public int color2 = 500017;
    public int color3 = 500017;
    public int color4 = 500017;
    /**
     * Passed to every VibrationFeedback.vibrate call, so the saved preference decides whether taps
     * buzz.
     */
    public boolean vibrationOn = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_hue);
        // Mode 0 is Context.MODE_PRIVATE; the two settings read here fall back to output mode 1
        // and vibration on when they were never saved.
        SharedPreferences sharedPreferences = getSharedPreferences("sharedPreferences", 0);
        this.outputMode = sharedPreferences.getInt("selectedColorOutputMode", 1);
        this.vibrationOn = sharedPreferences.getBoolean("isVibrationOn", true);
        ((ImageButton) findViewById(AppIds.button_edit_cc_hue)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CustomHueActivity.onEditCcClick(CustomHueActivity.this, view);
            }
        });
        ((ImageView) findViewById(AppIds.image_view_image_colors_hue)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                return CustomHueActivity.onHueWheelTouch(CustomHueActivity.this, view, motionEvent);
            }
        });
        ((Button) findViewById(AppIds.button_add_color_image_colors_hue)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CustomHueActivity.onAddColorClick(CustomHueActivity.this, view);
            }
        });
        ((Button) findViewById(AppIds.button_delete_color_image_colors_hue)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CustomHueActivity.onDeleteColorClick(CustomHueActivity.this, view);
            }
        });
        ((ImageButton) findViewById(AppIds.button_save_image_colors_hue)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CustomHueActivity.onSaveClick(CustomHueActivity.this, view);
            }
        });
        ((ImageButton) findViewById(AppIds.button_back_image_colors_hue)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CustomHueActivity.onBackClick(CustomHueActivity.this, view);
            }
        });
        ((ImageButton) findViewById(AppIds.button_custom_hue_open_dcw)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CustomHueActivity.onOpenDcwClick(CustomHueActivity.this, view);
            }
        });
        ((ImageView) findViewById(AppIds.image_view_image_colors_hue)).setImageResource(R.drawable.hue_wheel);
        // Set last, once every listener and the wheel image are in place.
        this.ready = true;
    }

    /**
     * Opens the editor only once at least two colors have been added, that is at step 3 or more;
     * e.g. at step 4 it sends a count of 3 with all four slots, and slots past the count may still
     * hold 500017 or a color carried over by the add button.
     */
    public static final void onEditCcClick(CustomHueActivity customHueActivity, View view) {
        if (customHueActivity.step > 2) {
            ColorFeedback.VibrationFeedback.vibrate(customHueActivity, customHueActivity.vibrationOn);
            // Disabled so further taps can't start another screen; onStart turns the image buttons
            // back on when this activity is shown again.
            customHueActivity.setControlsEnabled(false);
            Intent intent = new Intent(customHueActivity, EditCCActivity.class);
            intent.putExtra("EXTRA_NUMBER_OF_COLORS", customHueActivity.step - 1);
            intent.putExtra("EXTRA_COLOR_1", customHueActivity.color1);
            intent.putExtra("EXTRA_COLOR_2", customHueActivity.color2);
            intent.putExtra("EXTRA_COLOR_3", customHueActivity.color3);
            intent.putExtra("EXTRA_COLOR_4", customHueActivity.color4);
            customHueActivity.startActivity(intent);
        }
    }

    /**
     * Picks a color from the wheel for the slot step points at. Because it returns true for every
     * event, Android keeps delivering the move events of the gesture, and each one re-samples the
     * pixel, moves that slot's marker and rewrites the slot, so dragging updates the choice live.
     */
    public static final boolean onHueWheelTouch(CustomHueActivity customHueActivity, View view, MotionEvent motionEvent) {
        if (customHueActivity.ready) {
            // Coordinates are relative to the image view; they are checked against the bitmap's
            // size and then reused as the marker position.
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            ImageView imageView = (ImageView) customHueActivity.findViewById(AppIds.image_view_image_colors_hue);
            // The bitmap is fetched anew on every touch event, including each move of a drag.
            android.graphics.Bitmap wheel = e0.i.a(imageView, null, 1);
            // A drag past the wheel's edge picks nothing, because getPixel throws outside the bitmap.
            if (x < 0 || y < 0 || x >= wheel.getWidth() || y >= wheel.getHeight()) return true;
            // Casting truncates, e.g. x = 120.7 reads column 120; the bounds check above keeps
            // both casts inside the bitmap.
            int pixel = wheel.getPixel((int) x, (int) y);
            // Pixels exactly equal to the colorPrimary resource color are ignored: the hint,
            // markers and slots all stay as they were.
            if (pixel != ContextCompat.getColor(customHueActivity, R.color.colorPrimary)) {
                ((TextView) customHueActivity.findViewById(AppIds.textView_tap_on_color_hue)).setVisibility(8);
                // The result is truncated to int and used as the marker's width, its height and,
                // halved, its centring offset.
                int markerSize = (int) e0.i.a(customHueActivity, 30.0f);
                int step = customHueActivity.step;
                // Each branch touches only the current slot's marker; at step 5 no branch matches,
                // so no marker is drawn and applyColor below changes nothing either.
                if (step == 1) {
                    // Removing the old marker first keeps at most one marker per slot in the
                    // layout, even across the many move events of one drag.
                    if (customHueActivity.colorMarker1 != null) {
                        ((ConstraintLayout) customHueActivity.findViewById(AppIds.contraint_layout_image_colors_hue)).removeView(customHueActivity.colorMarker1);
                        customHueActivity.colorMarker1 = null;
                    }
                    customHueActivity.colorMarker1 = new ColorIndicatorView(customHueActivity, markerSize, pixel);
                    ((ConstraintLayout) customHueActivity.findViewById(AppIds.contraint_layout_image_colors_hue)).addView(customHueActivity.colorMarker1);
                    customHueActivity.colorMarker1.getLayoutParams().width = markerSize;
                    customHueActivity.colorMarker1.getLayoutParams().height = markerSize;
                    // Centres the marker on the finger using integer half-size, e.g. size 30 and x
                    // = 100 puts its left edge at 85.
                    customHueActivity.colorMarker1.setX(x - (markerSize / 2));
                    customHueActivity.colorMarker1.setY(y - (markerSize / 2));
                } else if (step == 2) {
                    if (customHueActivity.colorMarker2 != null) {
                        ((ConstraintLayout) customHueActivity.findViewById(AppIds.contraint_layout_image_colors_hue)).removeView(customHueActivity.colorMarker2);
                        customHueActivity.colorMarker2 = null;
                    }
                    customHueActivity.colorMarker2 = new ColorIndicatorView(customHueActivity, markerSize, pixel);
                    ((ConstraintLayout) customHueActivity.findViewById(AppIds.contraint_layout_image_colors_hue)).addView(customHueActivity.colorMarker2);
                    customHueActivity.colorMarker2.getLayoutParams().width = markerSize;
                    customHueActivity.colorMarker2.getLayoutParams().height = markerSize;
                    customHueActivity.colorMarker2.setX(x - (markerSize / 2));
                    customHueActivity.colorMarker2.setY(y - (markerSize / 2));
                } else if (step == 3) {
                    if (customHueActivity.colorMarker3 != null) {
                        ((ConstraintLayout) customHueActivity.findViewById(AppIds.contraint_layout_image_colors_hue)).removeView(customHueActivity.colorMarker3);
                        customHueActivity.colorMarker3 = null;
                    }
                    customHueActivity.colorMarker3 = new ColorIndicatorView(customHueActivity, markerSize, pixel);
                    ((ConstraintLayout) customHueActivity.findViewById(AppIds.contraint_layout_image_colors_hue)).addView(customHueActivity.colorMarker3);
                    customHueActivity.colorMarker3.getLayoutParams().width = markerSize;
                    customHueActivity.colorMarker3.getLayoutParams().height = markerSize;
                    customHueActivity.colorMarker3.setX(x - (markerSize / 2));
                    customHueActivity.colorMarker3.setY(y - (markerSize / 2));
                } else if (step == 4) {
                    if (customHueActivity.colorMarker4 != null) {
                        ((ConstraintLayout) customHueActivity.findViewById(AppIds.contraint_layout_image_colors_hue)).removeView(customHueActivity.colorMarker4);
                        customHueActivity.colorMarker4 = null;
                    }
                    customHueActivity.colorMarker4 = new ColorIndicatorView(customHueActivity, markerSize, pixel);
                    ((ConstraintLayout) customHueActivity.findViewById(AppIds.contraint_layout_image_colors_hue)).addView(customHueActivity.colorMarker4);
                    customHueActivity.colorMarker4.getLayoutParams().width = markerSize;
                    customHueActivity.colorMarker4.getLayoutParams().height = markerSize;
                    customHueActivity.colorMarker4.setX(x - (markerSize / 2));
                    customHueActivity.colorMarker4.setY(y - (markerSize / 2));
                }
                customHueActivity.updateDcwButtonVisibility();
                // Writes the sampled color into the current slot and repaints the slot views, so
                // slot and marker show the same pick.
                customHueActivity.applyColor(pixel);
            }
        }
        return true;
    }

    /**
     * Commits the current slot and opens the next one. Nothing is added before a first pick, which
     * shows a hint instead, and at step 5 all four slots are full, so the delete button flashes
     * pink for 100 ms.
     */
    public static final void onAddColorClick(CustomHueActivity customHueActivity, View view) {
        if (!customHueActivity.ready) {
            return;
        }
        // Once a first pick exists, color1 is never reset to 500017, since a delete back to step 1
        // re-applies color1 itself.
        if (customHueActivity.color1 == 500017) {
            ColorFeedback.MessageDisplayer messageDisplayer = ColorFeedback.VibrationFeedback;
            String string = customHueActivity.getString(R.string.tapOnColor);
            messageDisplayer.showMessage(string, customHueActivity, true);
        } else if (customHueActivity.step == 5) {
            ((Button) customHueActivity.findViewById(AppIds.button_delete_color_image_colors_hue)).setTextColor(ContextCompat.getColor(customHueActivity, R.color.pink));
            // Handler() binds to the UI thread's looper here, so the reset after 100 ms also runs
            // on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    CustomHueActivity.resetDeleteButtonColor(customHueActivity);
                }
            }, 100L);
        } else {
            // Only the path that really adds a color vibrates; the hint and full-collection cases
            // above give visual feedback instead.
            ColorFeedback.VibrationFeedback.vibrate(customHueActivity, customHueActivity.vibrationOn);
            int step = customHueActivity.step;
            // Steps 1 to 3 move to the next slot and pre-fill it with the previous slot's color,
            // e.g. going from step 2 to 3 calls applyColor(color2), so color3 starts as a copy of
            // color2 until the wheel is tapped.
            if (step < 4) {
                customHueActivity.step = step + 1;
                int newStep = customHueActivity.step;
                if (newStep == 2) {
                    customHueActivity.applyColor(customHueActivity.color1);
                } else if (newStep == 3) {
                    customHueActivity.applyColor(customHueActivity.color2);
                } else if (newStep == 4) {
                    customHueActivity.applyColor(customHueActivity.color3);
                } else if (newStep == 5) {
                    customHueActivity.applyColor(customHueActivity.color4);
                }
            } else {
                // Reached only at step 4: moving to 5 marks all four colors as added. applyColor
                // has no step 5 branch, so slot 4 is labelled directly here and every slot gets a
                // handler that opens its own color's details.
                if (step == 4) {
                    customHueActivity.step = step + 1;
                }
                ((TextView) customHueActivity.findViewById(AppIds.textView_color4_image_colors_hue)).setText(ColorFormatterHelper.formatColor(customHueActivity.color4, customHueActivity.outputMode, false));
                ((TextView) customHueActivity.findViewById(AppIds.textView_color1_image_colors_hue)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view2) {
                        CustomHueActivity.onColor1ClickComplete(customHueActivity, view2);
                    }
                });
                ((TextView) customHueActivity.findViewById(AppIds.textView_color2_image_colors_hue)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view2) {
                        CustomHueActivity.onColor2ClickComplete(customHueActivity, view2);
                    }
                });
                ((TextView) customHueActivity.findViewById(AppIds.textView_color3_image_colors_hue)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view2) {
                        CustomHueActivity.onColor3ClickComplete(customHueActivity, view2);
                    }
                });
                ((TextView) customHueActivity.findViewById(AppIds.textView_color4_image_colors_hue)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view2) {
                        CustomHueActivity.onColor4ClickComplete(customHueActivity, view2);
                    }
                });
            }
            // The DCW button hides as soon as step leaves 1.
            customHueActivity.updateDcwButtonVisibility();
        }
    }

    /**
     * Installed by onAddColorClick once step reaches 5; opens details for slot 1's added color,
     * and the next three handlers do the same for slots 2 to 4.
     */
    public static final void onColor1ClickComplete(CustomHueActivity customHueActivity, View view) {
        ColorNavigator.openColorDetails(customHueActivity, customHueActivity.color1);
    }

    public static final void onColor2ClickComplete(CustomHueActivity customHueActivity, View view) {
        ColorNavigator.openColorDetails(customHueActivity, customHueActivity.color2);
    }

    public static final void onColor3ClickComplete(CustomHueActivity customHueActivity, View view) {
        ColorNavigator.openColorDetails(customHueActivity, customHueActivity.color3);
    }

    public static final void onColor4ClickComplete(CustomHueActivity customHueActivity, View view) {
        ColorNavigator.openColorDetails(customHueActivity, customHueActivity.color4);
    }

    /**
     * Ends the 100 ms pink flash of the delete button started in onAddColorClick by restoring
     * myWhite.
     */
    public static final void resetDeleteButtonColor(CustomHueActivity customHueActivity) {
        ((Button) customHueActivity.findViewById(AppIds.button_delete_color_image_colors_hue)).setTextColor(ContextCompat.getColor(customHueActivity, R.color.myWhite));
    }

    /**
     * Steps back one slot, dropping the slot being left and repainting the new current slot from
     * an earlier color. At step 1 there is nothing to delete, and before ready nothing may change,
     * so both cases only flash the add button pink for 100 ms.
     */
    public static final void onDeleteColorClick(CustomHueActivity customHueActivity, View view) {
        if (customHueActivity.step == 1 || !customHueActivity.ready) {
            ((Button) customHueActivity.findViewById(AppIds.button_add_color_image_colors_hue)).setTextColor(ContextCompat.getColor(customHueActivity, R.color.pink));
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    CustomHueActivity.resetAddButtonColorAfterDelete(customHueActivity);
                }
            }, 100L);
            return;
        }
        ColorFeedback.VibrationFeedback.vibrate(customHueActivity, customHueActivity.vibrationOn);
        int step = customHueActivity.step;
        if (step != 1) {
            customHueActivity.step = step - 1;
            // newStep runs from 1 to 4 here, and applyColor writes its argument into the slot step
            // now points at; e.g. going back from 4 to 3 calls applyColor(color2), so color3
            // becomes a copy of color2 and marker 4 is removed.
            int newStep = customHueActivity.step;
            // Back to the first slot: it is re-applied with its own color, its label is cleared
            // and marker 2 is removed, leaving only marker 1 on the wheel.
            if (newStep == 1) {
                customHueActivity.applyColor(customHueActivity.color1);
                ((TextView) customHueActivity.findViewById(AppIds.textView_color1_image_colors_hue)).setText("");
                ((ConstraintLayout) customHueActivity.findViewById(AppIds.contraint_layout_image_colors_hue)).removeView(customHueActivity.colorMarker2);
                customHueActivity.colorMarker2 = null;
            } else if (newStep == 2) {
                customHueActivity.applyColor(customHueActivity.color1);
                ((ConstraintLayout) customHueActivity.findViewById(AppIds.contraint_layout_image_colors_hue)).removeView(customHueActivity.colorMarker3);
                customHueActivity.colorMarker3 = null;
                ((ConstraintLayout) customHueActivity.findViewById(AppIds.contraint_layout_image_colors_hue)).removeView(customHueActivity.colorMarker4);
                customHueActivity.colorMarker4 = null;
            } else if (newStep == 3) {
                customHueActivity.applyColor(customHueActivity.color2);
                ((ConstraintLayout) customHueActivity.findViewById(AppIds.contraint_layout_image_colors_hue)).removeView(customHueActivity.colorMarker4);
                customHueActivity.colorMarker4 = null;
            } else if (newStep == 4) {
                customHueActivity.applyColor(customHueActivity.color3);
            } else if (newStep == 5) {
                customHueActivity.applyColor(customHueActivity.color4);
            }
        }
        // Runs after every delete that got past the guard; the DCW button reappears only when step
        // is back to 1.
        customHueActivity.updateDcwButtonVisibility();
    }

    /**
     * Ends the add button flash started by onDeleteColorClick; resetAddButtonColorAfterSave does
     * the same for the flash in onSaveClick.
     */
    public static final void resetAddButtonColorAfterDelete(CustomHueActivity customHueActivity) {
        ((Button) customHueActivity.findViewById(AppIds.button_add_color_image_colors_hue)).setTextColor(ContextCompat.getColor(customHueActivity, R.color.myWhite));
    }

    /**
     * Saves the added colors through ColorNavigator.saveColorCollection. Unlike the editor, one
     * added color is enough; at step 1 the user is told to add a color first while the add button
     * flashes pink.
     */
    public static final void onSaveClick(CustomHueActivity customHueActivity, View view) {
        if (!customHueActivity.ready) {
            return;
        }
        if (customHueActivity.step == 1) {
            ColorFeedback.MessageDisplayer messageDisplayer = ColorFeedback.VibrationFeedback;
            String string = customHueActivity.getString(R.string.addColorFirst);
            messageDisplayer.showMessage(string, customHueActivity, true);
            ((Button) customHueActivity.findViewById(AppIds.button_add_color_image_colors_hue)).setTextColor(ContextCompat.getColor(customHueActivity, R.color.pink));
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    CustomHueActivity.resetAddButtonColorAfterSave(customHueActivity);
                }
            }, 100L);
            return;
        }
        ColorFeedback.VibrationFeedback.vibrate(customHueActivity, customHueActivity.vibrationOn);
        // The count is the number of added colors, step - 1, e.g. step 3 saves 2; all four slots
        // are still passed, and a step outside 2 to 5 returns without saving.
        int step = customHueActivity.step;
        int colorCount;
        if (step == 2) {
            colorCount = 1;
        } else if (step == 3) {
            colorCount = 2;
        } else if (step == 4) {
            colorCount = 3;
        } else if (step == 5) {
            colorCount = 4;
        } else {
            return;
        }
        ColorNavigator.saveColorCollection(customHueActivity, colorCount, customHueActivity.color1, customHueActivity.color2, customHueActivity.color3, customHueActivity.color4);
    }

    public static final void resetAddButtonColorAfterSave(CustomHueActivity customHueActivity) {
        ((Button) customHueActivity.findViewById(AppIds.button_add_color_image_colors_hue)).setTextColor(ContextCompat.getColor(customHueActivity, R.color.myWhite));
    }

    /**
     * Disables the image buttons before calling f.a() on this activity, as the other leaving paths
     * do, so they stay off until onStart.
     */
    public static final void onBackClick(CustomHueActivity customHueActivity, View view) {
        ColorFeedback.VibrationFeedback.vibrate(customHueActivity, customHueActivity.vibrationOn);
        customHueActivity.setControlsEnabled(false);
        customHueActivity.f.a();
    }

    /**
     * Clickable only while step is 1, because updateDcwButtonVisibility makes the button invisible
     * at other steps; color1 then holds the latest wheel pick, or 500017 if nothing was picked
     * yet.
     */
    public static final void onOpenDcwClick(CustomHueActivity customHueActivity, View view) {
        ColorFeedback.VibrationFeedback.vibrate(customHueActivity, customHueActivity.vibrationOn);
        ColorNavigator.saveDcwColor(customHueActivity, customHueActivity.color1);
        customHueActivity.setControlsEnabled(false);
        Intent intent = new Intent(customHueActivity, DCWActivity.class);
        // The static flag is cleared before startActivity, so it is already false when DCWActivity
        // is created.
        MainActivity.DcwLaunchState.dcwDefaultMode = false;
        customHueActivity.startActivity(intent);
    }

    /**
     * Switches the back, edit and DCW image buttons together; the add, delete and save buttons are
     * not in this list and stay enabled.
     */
    public final void setControlsEnabled(boolean z) {
        for (Iterator iterator = a_2.a(new ImageButton[]{(ImageButton) findViewById(AppIds.button_back_image_colors_hue), (ImageButton) findViewById(AppIds.button_edit_cc_hue), (ImageButton) findViewById(AppIds.button_custom_hue_open_dcw)}).iterator(); iterator.hasNext();) {
            ImageButton imageButton = (ImageButton) iterator.next();
            imageButton.setEnabled(z);
        }
    }

    /**
     * Stores color in the slot step points at and redraws all four slot views for that step:
     * earlier slots show their formatted value on their own color, the current and later slots are
     * painted with the new color and left blank, and click handlers are swapped so only earlier
     * slots open details. For example at step 3, color3 takes the argument, slots 1 and 2 show
     * formatted color1 and color2, and slots 3 and 4 show the new color. Any step other than 1 to
     * 4 changes nothing.
     */
    public final void applyColor(int color) {
        if (!this.ready) {
            return;
        }
        int step = this.step;
        // At step 1 every slot shows the first color with no text, and all four handlers are the
        // no-op ones.
        if (step == 1) {
            this.color1 = color;
            ((TextView) findViewById(AppIds.textView_color1_image_colors_hue)).setText("");
            ((TextView) findViewById(AppIds.textView_color1_image_colors_hue)).setBackgroundColor(this.color1);
            ((TextView) findViewById(AppIds.textView_color2_image_colors_hue)).setText("");
            ((TextView) findViewById(AppIds.textView_color2_image_colors_hue)).setBackgroundColor(this.color1);
            ((TextView) findViewById(AppIds.textView_color3_image_colors_hue)).setText("");
            ((TextView) findViewById(AppIds.textView_color3_image_colors_hue)).setBackgroundColor(this.color1);
            ((TextView) findViewById(AppIds.textView_color4_image_colors_hue)).setText("");
            ((TextView) findViewById(AppIds.textView_color4_image_colors_hue)).setBackgroundColor(this.color1);
            ((TextView) findViewById(AppIds.textView_color1_image_colors_hue)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CustomHueActivity.onColor1ClickStep1(view);
                }
            });
            ((TextView) findViewById(AppIds.textView_color2_image_colors_hue)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CustomHueActivity.onColor2ClickStep1(view);
                }
            });
            ((TextView) findViewById(AppIds.textView_color3_image_colors_hue)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CustomHueActivity.onColor3ClickStep1(view);
                }
            });
            ((TextView) findViewById(AppIds.textView_color4_image_colors_hue)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CustomHueActivity.onColor4ClickStep1(view);
                }
            });
        } else if (step == 2) {
            // From step 2 on, each earlier slot also gets a text color that getTextColorFor
            // derives from that slot's own color.
            this.color2 = color;
            ((TextView) findViewById(AppIds.textView_color1_image_colors_hue)).setText(ColorFormatterHelper.formatColor(this.color1, this.outputMode, false));
            ((TextView) findViewById(AppIds.textView_color1_image_colors_hue)).setTextColor(ColorFormatterHelper.getTextColorFor(this.color1));
            ((TextView) findViewById(AppIds.textView_color1_image_colors_hue)).setBackgroundColor(this.color1);
            ((TextView) findViewById(AppIds.textView_color2_image_colors_hue)).setText("");
            ((TextView) findViewById(AppIds.textView_color2_image_colors_hue)).setBackgroundColor(this.color2);
            ((TextView) findViewById(AppIds.textView_color3_image_colors_hue)).setText("");
            ((TextView) findViewById(AppIds.textView_color3_image_colors_hue)).setBackgroundColor(this.color2);
            ((TextView) findViewById(AppIds.textView_color4_image_colors_hue)).setText("");
            ((TextView) findViewById(AppIds.textView_color4_image_colors_hue)).setBackgroundColor(this.color2);
            ((TextView) findViewById(AppIds.textView_color1_image_colors_hue)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CustomHueActivity.onColor1ClickStep2(CustomHueActivity.this, view);
                }
            });
            ((TextView) findViewById(AppIds.textView_color2_image_colors_hue)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CustomHueActivity.onColor2ClickStep2(view);
                }
            });
            ((TextView) findViewById(AppIds.textView_color3_image_colors_hue)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CustomHueActivity.onColor3ClickStep2(view);
                }
            });
            ((TextView) findViewById(AppIds.textView_color4_image_colors_hue)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CustomHueActivity.onColor4ClickStep2(view);
                }
            });
        } else if (step == 3) {
            this.color3 = color;
            ((TextView) findViewById(AppIds.textView_color1_image_colors_hue)).setText(ColorFormatterHelper.formatColor(this.color1, this.outputMode, false));
            ((TextView) findViewById(AppIds.textView_color1_image_colors_hue)).setTextColor(ColorFormatterHelper.getTextColorFor(this.color1));
            ((TextView) findViewById(AppIds.textView_color1_image_colors_hue)).setBackgroundColor(this.color1);
            ((TextView) findViewById(AppIds.textView_color2_image_colors_hue)).setText(ColorFormatterHelper.formatColor(this.color2, this.outputMode, false));
            ((TextView) findViewById(AppIds.textView_color2_image_colors_hue)).setTextColor(ColorFormatterHelper.getTextColorFor(this.color2));
            ((TextView) findViewById(AppIds.textView_color2_image_colors_hue)).setBackgroundColor(this.color2);
            ((TextView) findViewById(AppIds.textView_color3_image_colors_hue)).setText("");
            ((TextView) findViewById(AppIds.textView_color3_image_colors_hue)).setBackgroundColor(this.color3);
            ((TextView) findViewById(AppIds.textView_color4_image_colors_hue)).setText("");
            ((TextView) findViewById(AppIds.textView_color4_image_colors_hue)).setBackgroundColor(this.color3);
            ((TextView) findViewById(AppIds.textView_color1_image_colors_hue)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CustomHueActivity.onColor1ClickStep3(CustomHueActivity.this, view);
                }
            });
            ((TextView) findViewById(AppIds.textView_color2_image_colors_hue)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CustomHueActivity.onColor2ClickStep3(CustomHueActivity.this, view);
                }
            });
            ((TextView) findViewById(AppIds.textView_color3_image_colors_hue)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CustomHueActivity.onColor3ClickStep3(view);
                }
            });
            ((TextView) findViewById(AppIds.textView_color4_image_colors_hue)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CustomHueActivity.onColor4ClickStep3(view);
                }
            });
        } else if (step == 4) {
            this.color4 = color;
            ((TextView) findViewById(AppIds.textView_color1_image_colors_hue)).setText(ColorFormatterHelper.formatColor(this.color1, this.outputMode, false));
            ((TextView) findViewById(AppIds.textView_color1_image_colors_hue)).setTextColor(ColorFormatterHelper.getTextColorFor(this.color1));
            ((TextView) findViewById(AppIds.textView_color1_image_colors_hue)).setBackgroundColor(this.color1);
            ((TextView) findViewById(AppIds.textView_color2_image_colors_hue)).setText(ColorFormatterHelper.formatColor(this.color2, this.outputMode, false));
            ((TextView) findViewById(AppIds.textView_color2_image_colors_hue)).setTextColor(ColorFormatterHelper.getTextColorFor(this.color2));
            ((TextView) findViewById(AppIds.textView_color2_image_colors_hue)).setBackgroundColor(this.color2);
            ((TextView) findViewById(AppIds.textView_color3_image_colors_hue)).setText(ColorFormatterHelper.formatColor(this.color3, this.outputMode, false));
            ((TextView) findViewById(AppIds.textView_color3_image_colors_hue)).setTextColor(ColorFormatterHelper.getTextColorFor(this.color3));
            ((TextView) findViewById(AppIds.textView_color3_image_colors_hue)).setBackgroundColor(this.color3);
            ((TextView) findViewById(AppIds.textView_color4_image_colors_hue)).setText("");
            ((TextView) findViewById(AppIds.textView_color4_image_colors_hue)).setBackgroundColor(this.color4);
            ((TextView) findViewById(AppIds.textView_color1_image_colors_hue)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CustomHueActivity.onColor1ClickStep4(CustomHueActivity.this, view);
                }
            });
            ((TextView) findViewById(AppIds.textView_color2_image_colors_hue)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CustomHueActivity.onColor2ClickStep4(CustomHueActivity.this, view);
                }
            });
            ((TextView) findViewById(AppIds.textView_color3_image_colors_hue)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CustomHueActivity.onColor3ClickStep4(CustomHueActivity.this, view);
                }
            });
            ((TextView) findViewById(AppIds.textView_color4_image_colors_hue)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CustomHueActivity.onColor4ClickStep4(view);
                }
            });
        }
    }

    /**
     * The empty handlers replace listeners installed earlier, such as the detail openers set at
     * step 5, so after a delete, tapping a slot without an added color does nothing.
     */
    public static final void onColor1ClickStep1(View view) {
    }

    public static final void onColor2ClickStep1(View view) {
    }

    public static final void onColor3ClickStep1(View view) {
    }

    public static final void onColor4ClickStep1(View view) {
    }

    /**
     * Slot 1 is already added at step 2, so its view opens its details; the step 3 and step 4
     * handlers below extend this to slots 2 and 3.
     */
    public static final void onColor1ClickStep2(CustomHueActivity customHueActivity, View view) {
        ColorNavigator.openColorDetails(customHueActivity, customHueActivity.color1);
    }

    public static final void onColor2ClickStep2(View view) {
    }

    public static final void onColor3ClickStep2(View view) {
    }

    public static final void onColor4ClickStep2(View view) {
    }

    public static final void onColor1ClickStep3(CustomHueActivity customHueActivity, View view) {
        ColorNavigator.openColorDetails(customHueActivity, customHueActivity.color1);
    }

    public static final void onColor2ClickStep3(CustomHueActivity customHueActivity, View view) {
        ColorNavigator.openColorDetails(customHueActivity, customHueActivity.color2);
    }

    public static final void onColor3ClickStep3(View view) {
    }

    public static final void onColor4ClickStep3(View view) {
    }

    public static final void onColor1ClickStep4(CustomHueActivity customHueActivity, View view) {
        ColorNavigator.openColorDetails(customHueActivity, customHueActivity.color1);
    }

    public static final void onColor2ClickStep4(CustomHueActivity customHueActivity, View view) {
        ColorNavigator.openColorDetails(customHueActivity, customHueActivity.color2);
    }

    public static final void onColor3ClickStep4(CustomHueActivity customHueActivity, View view) {
        ColorNavigator.openColorDetails(customHueActivity, customHueActivity.color3);
    }

    public static final void onColor4ClickStep4(View view) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-enables the image buttons that the edit, back and DCW handlers disabled before
        // leaving, each time the activity becomes visible again.
        setControlsEnabled(true);
    }

    /**
     * View.VISIBLE (0) at step 1 and View.INVISIBLE (4) otherwise, so the button keeps its layout
     * space and, while invisible, receives no clicks.
     */
    public final void updateDcwButtonVisibility() {
        ((ImageButton) findViewById(AppIds.button_custom_hue_open_dcw)).setVisibility(this.step == 1 ? 0 : 4);
    }
}
