/*
 * Turns each tap on the image-colors screen into an action chosen by the integer code the listener
 * was built with. The codes cover picking an image, copying a swatch colour, adding or removing a
 * colour, saving, opening the editor or the DCW screen, and going back. Every branch reads and
 * changes state held on the shared ImageColorsActivity, chiefly currentStep, color1 to color4,
 * imageLoaded and the colour views. Adding a fourth colour installs new instances of this class on
 * the swatch labels, so the codes in use change as the user moves through the steps.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Vibrator
import android.view.View
import android.widget.Toast
import app.camera.ErrorCallback
import color.palettes.ColorCirclePayload
import color.palettes.DelayedTask
import color.palettes.SaveCallback
import colorutils.ColorUtils
import haptics.VibrationDuration
import io.github.mimevik.color_wheel.R
import io.github.mimevik.color_wheel.controllers.DCWActivity
import io.github.mimevik.color_wheel.controllers.EditCCActivity
import io.github.mimevik.color_wheel.controllers.ImageColorsActivity
import io.realm.Realm
import views.ActivityViews

/**
 * One instance serves one view; action is fixed at construction and picks the branch that runs on
 * every click, with any code outside 0 to 16 falling through to the DCW branch.
 */
class ImageColorsClickListener(val activity: ImageColorsActivity, val action: Int) : View.OnClickListener {

    /**
     * The clicked view v is never read, so the same instance behaves identically whichever view it
     * is attached to.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                if (activity.vibrationOn) {
                    val vibrator =
                        activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // From API 26 (Android O) the VibrationEffect from VibrationDuration.effect()
                    // is used; older devices get the plain 50 ms vibrate call.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        vibrator.vibrate(50)
                    }
                }
                // Codes 0 and 12 run the same haptic tap followed by pickImage.
                activity.pickImage()
            }
            1 -> {
                //user touched first swatch
                ActivityViews.copyColor(activity, activity.color1)
            }
            2 -> {
                //user touched second swatch
                ActivityViews.copyColor(activity, activity.color2)
            }
            3 -> {
                //user touched third swatch
                ActivityViews.copyColor(activity, activity.color3)
            }
            4 -> {
                //user touched swatch
                ActivityViews.copyColor(activity, activity.color1)
            }
            5 -> {
                //user touched swatch
                ActivityViews.copyColor(activity, activity.color1)
            }
            6 -> {
                //user touched swatch
                ActivityViews.copyColor(activity, activity.color2)
            }
            // The editor needs at least currentStep 3; for example, with currentStep at 2, a tap
            // does nothing at all, not even a vibration.
            7 -> {
                //open the picked colors in the editor, only when there are enough of them
                if (activity.currentStep > 2) {
                    if (activity.vibrationOn) {
                        val vibrator =
                            activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationDuration.effect())
                        } else {
                            vibrator.vibrate(50)
                        }
                    }
                    // Buttons are disabled before the editor starts; this handler never re-enables
                    // them, so that is left to the activity.
                    activity.setButtonsEnabled(false)
                    val intent = Intent(activity, EditCCActivity::class.java)
                    // The colour count sent is currentStep - 1, so step 4 sends 3, while all four
                    // colour extras are always sent whatever the count.
                    intent.putExtra("EXTRA_NUMBER_OF_COLORS", activity.currentStep - 1)
                    intent.putExtra("EXTRA_COLOR_1", activity.color1)
                    intent.putExtra("EXTRA_COLOR_2", activity.color2)
                    intent.putExtra("EXTRA_COLOR_3", activity.color3)
                    intent.putExtra("EXTRA_COLOR_4", activity.color4)
                    activity.startActivity(intent)
                }
            }
            // Codes 8 to 11 are attached to swatch labels 1 to 4 by the add-colour branch once
            // step 5 is reached, mapping each label to its own colour.
            8 -> {
                //user touched swatch
                ActivityViews.copyColor(activity, activity.color1)
            }
            9 -> {
                //user touched swatch
                ActivityViews.copyColor(activity, activity.color2)
            }
            10 -> {
                //user touched swatch
                ActivityViews.copyColor(activity, activity.color3)
            }
            11 -> {
                //user touched swatch
                ActivityViews.copyColor(activity, activity.color4)
            }
            12 -> {
                if (activity.vibrationOn) {
                    val vibrator =
                        activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        vibrator.vibrate(50)
                    }
                }
                activity.pickImage()
            }
            13 -> {
                //add a color
                if (!activity.imageLoaded) {
                    // With no image loaded yet, the pick-image label is tinted and
                    // ImageColorsTextRunnable with code 2 is posted 100 ms later on the current
                    // looper.
                    ActivityViews.pickImageLabel(activity)
                        .setTextColor(activity.getColor(R.color.burgundyMoreTransparent))
                    Handler().postDelayed(ImageColorsTextRunnable(activity, 2), 100L)
                } else if (activity.color1 == 500017) {
                    //no color picked yet
                    val toastText = activity.getString(R.string.image_colors_toast)
                    Toast.makeText(activity, toastText, Toast.LENGTH_LONG).show()
                } else if (activity.currentStep == 5) {
                    ActivityViews.deleteColorLabel(activity)
                        .setTextColor(activity.getColor(R.color.burgundyMoreTransparent))
                    Handler().postDelayed(ImageColorsTextRunnable(activity, 3), 100L)
                } else {
                    // Only this last branch of code 13 gives haptic feedback; the refusal branches
                    // above stay silent.
                    if (activity.vibrationOn) {
                        val vibrator =
                            activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationDuration.effect())
                        } else {
                            vibrator.vibrate(50)
                        }
                    }
                    // Below step 4 the step advances and the colour of the previous slot is
                    // applied: 1 to 2 applies color1, 2 to 3 applies color2, 3 to 4 applies
                    // color3.
                    if (activity.currentStep <4) {
                        activity.currentStep++
                        when (activity.currentStep) {
                            2 -> activity.applyColorAtStep(activity.color1)
                            3 -> activity.applyColorAtStep(activity.color2)
                            4 -> activity.applyColorAtStep(activity.color3)
                        }
                    } else {
                        // Because step 5 was rejected earlier, this branch only runs at step 4,
                        // moving to 5 and finishing the fourth swatch.
                        if (activity.currentStep == 4) {
                            activity.currentStep++
                        }
                        ActivityViews.swatchLabel4(activity).text = activity.getColorLabel(4)
                        // Label 4 gets its text from getColorLabel(4) and a text colour that
                        // contrasts with color4, so it stays readable on the swatch.
                        ActivityViews.swatchLabel4(activity).setTextColor(ColorUtils.contrastTextColor(activity.color4))
                        // Each swatch label gets its own copy listener at this point, codes 8 to
                        // 11, which copy color1 to color4 respectively.
                        ActivityViews.swatchLabel1(activity).setOnClickListener(
                            ImageColorsClickListener(
                                activity,
                                8
                            )
                        )
                        ActivityViews.swatchLabel2(activity).setOnClickListener(
                            ImageColorsClickListener(
                                activity,
                                9
                            )
                        )
                        ActivityViews.swatchLabel3(activity).setOnClickListener(
                            ImageColorsClickListener(
                                activity,
                                10
                            )
                        )
                        ActivityViews.swatchLabel4(activity).setOnClickListener(
                            ImageColorsClickListener(
                                activity,
                                11
                            )
                        )
                    }
                    // The DCW button state is refreshed after every accepted addition, including
                    // the step 4 to 5 case.
                    activity.updateOpenDcwButton()
                }
            }
            14 -> {
                //remove the last color
                if (activity.currentStep != 1 && activity.imageLoaded) {
                    // Removal needs a loaded image and a step above 1; otherwise the else branch
                    // at the bottom flashes the dropper label instead.
                    if (activity.vibrationOn) {
                        val vibrator =
                            activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationDuration.effect())
                        } else {
                            vibrator.vibrate(50)
                        }
                    }
                    if (activity.currentStep != 1) {
                        // After the decrement the new step chooses how much to undo, for example
                        // step 3 becoming 2 reapplies color2 and drops colour views 3 and 4.
                        activity.currentStep -= 1
                        when (activity.currentStep) {
                            1 -> {
                                // Back at step 1, color1 is reapplied, label 1 is blanked and
                                // views 2 to 4 are removed and nulled, leaving a single swatch.
                                activity.applyColorAtStep(activity.color1)
                                ActivityViews.swatchLabel1(activity).text = ""
                                ActivityViews.swatchContainer(activity).removeView(activity.colorView2)
                                activity.colorView2 = null
                                ActivityViews.swatchContainer(activity).removeView(activity.colorView3)
                                activity.colorView3 = null
                                ActivityViews.swatchContainer(activity).removeView(activity.colorView4)
                                activity.colorView4 = null
                            }
                            2 -> {
                                activity.applyColorAtStep(activity.color2)
                                ActivityViews.swatchContainer(activity).removeView(activity.colorView3)
                                activity.colorView3 = null
                                ActivityViews.swatchContainer(activity).removeView(activity.colorView4)
                                activity.colorView4 = null
                            }
                            3 -> {
                                activity.applyColorAtStep(activity.color3)
                                ActivityViews.swatchContainer(activity).removeView(activity.colorView4)
                                activity.colorView4 = null
                            }
                            // At step 4, color4 is reapplied without removing any view.
                            4 -> activity.applyColorAtStep(activity.color4)
                            5 -> activity.applyColorAtStep(activity.color4)
                        }
                    }
                    // The DCW button state is refreshed after every removal, matching the add
                    // branch.
                    activity.updateOpenDcwButton()
                } else {
                    // Reached when no image is loaded or only one step is in place; the dropper
                    // label is tinted and runnable code 1 runs after 100 ms.
                    ActivityViews.dropperLabel(activity).setTextColor(activity.getColor(R.color.burgundyMoreTransparent))
                    Handler().postDelayed(ImageColorsTextRunnable(activity, 1), 100L)
                }
            }
            15 -> {
                //save the colors
                if (!activity.imageLoaded) {
                    ActivityViews.pickImageLabel(activity)
                        .setTextColor(activity.getColor(R.color.burgundyMoreTransparent))
                    // Saving before an image is loaded tints the pick-image label and posts
                    // runnable code 4.
                    Handler().postDelayed(ImageColorsTextRunnable(activity, 4), 100L)
                } else if (activity.currentStep == 1) {
                    // At step 1 the toast explains why saving is refused, and the dropper label is
                    // flashed with runnable code 0.
                    val toastText = activity.getString(R.string.only_one_color_library)
                    Toast.makeText(activity, toastText, Toast.LENGTH_LONG).show()

                    ActivityViews.dropperLabel(activity).setTextColor(activity.getColor(R.color.burgundyMoreTransparent))
                    Handler().postDelayed(ImageColorsTextRunnable(activity, 0), 100L)
                } else {
                    if (activity.vibrationOn) {
                        val vibrator =
                            activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationDuration.effect())
                        } else {
                            vibrator.vibrate(50)
                        }
                    }
                    // Each step from 2 to 5 saves the same four colours and differs only in the
                    // count passed to ColorCirclePayload, which is currentStep - 1, so step 2
                    // passes 1 and step 5 passes 4.
                    when (activity.currentStep) {
                        2 -> {
                            val color1 = activity.color1
                            val color2 = activity.color2
                            val color3 = activity.color3
                            val color4 = activity.color4
                            // ColorUtils.canSave is a shared flag; when false, the tap still
                            // vibrates but nothing is written.
                            if(ColorUtils.canSave) {
                                val mRealm: Realm = Realm.getDefaultInstance()
                                val sp: SharedPreferences = activity.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE)
                                // The record ID is read from the "ccID" preference, defaulting to
                                // 1, and the same ID and preferences are handed to SaveCallback.
                                val mCurrentID = sp.getInt("ccID", 1)
                                // The write runs asynchronously on Realm's default instance, with
                                // SaveCallback on success and ErrorCallback(9) on failure.
                                mRealm.executeTransactionAsync(
                                    ColorCirclePayload(
                                        mCurrentID,
                                        1,
                                        color1,
                                        color2,
                                        color3,
                                        color4
                                    ), SaveCallback(sp, mCurrentID, activity), ErrorCallback(9)
                                )
                                // canSave is cleared at once, before the write finishes, so
                                // further save taps skip saving until something sets the flag back
                                // to true; DelayedTask(0) is posted one second later.
                                ColorUtils.canSave = false
                                Handler().postDelayed(DelayedTask(0), 1000L)
                            }
                        }
                        3 -> {
                            val color1 = activity.color1
                            val color2 = activity.color2
                            val color3 = activity.color3
                            val color4 = activity.color4
                            if(ColorUtils.canSave) {
                                val mRealm: Realm = Realm.getDefaultInstance()
                                val sp: SharedPreferences = activity.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE)
                                val mCurrentID = sp.getInt("ccID", 1)
                                mRealm.executeTransactionAsync(
                                    ColorCirclePayload(
                                        mCurrentID,
                                        2,
                                        color1,
                                        color2,
                                        color3,
                                        color4
                                    ), SaveCallback(sp, mCurrentID, activity), ErrorCallback(9)
                                )
                                ColorUtils.canSave = false
                                Handler().postDelayed(DelayedTask(0), 1000L)
                            }
                        }
                        4 -> {
                            val color1 = activity.color1
                            val color2 = activity.color2
                            val color3 = activity.color3
                            val color4 = activity.color4
                            if(ColorUtils.canSave) {
                                val mRealm: Realm = Realm.getDefaultInstance()
                                val sp: SharedPreferences = activity.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE)
                            val mCurrentID = sp.getInt("ccID", 1)
                                mRealm.executeTransactionAsync(
                                    ColorCirclePayload(
                                        mCurrentID,
                                        3,
                                        color1,
                                        color2,
                                        color3,
                                        color4
                                    ), SaveCallback(sp, mCurrentID, activity), ErrorCallback(9)
                                )
                                ColorUtils.canSave = false
                                Handler().postDelayed(DelayedTask(0), 1000L)
                            }
                        }
                        5 -> {
                            val color1 = activity.color1
                            val color2 = activity.color2
                            val color3 = activity.color3
                            val color4 = activity.color4
                            if(ColorUtils.canSave) {
                                val mRealm: Realm = Realm.getDefaultInstance()
                                val sp: SharedPreferences = activity.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE)
                                val mCurrentID = sp.getInt("ccID", 1)
                                mRealm.executeTransactionAsync(
                                    ColorCirclePayload(
                                        mCurrentID,
                                        4,
                                        color1,
                                        color2,
                                        color3,
                                        color4
                                    ), SaveCallback(sp, mCurrentID, activity), ErrorCallback(9)
                                )
                                ColorUtils.canSave = false
                                Handler().postDelayed(DelayedTask(0), 1000L)
                            }
                        }
                    }
                }
            }
            16 -> {
                //go back
                if (activity.vibrationOn) {
                    val vibrator =
                        activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        vibrator.vibrate(50)
                    }
                }
                // Buttons are disabled first, then the back press goes through the activity's
                // OnBackPressedDispatcher, so registered back callbacks still apply.
                activity.setButtonsEnabled(false)
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                //user pressed dcw
                if (activity.vibrationOn) {
                    val vibrator =
                        activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        vibrator.vibrate(50)
                    }
                }

                // Any unmatched code stores color1 in the "COLOR_IN_APP_CLIPBOARD" preference
                // before the DCW screen is opened.
                val copiedColor = activity.color1
                activity.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE).edit().putInt(
                    "COLOR_IN_APP_CLIPBOARD", copiedColor).apply()

                activity.setButtonsEnabled(false)
                val intent = Intent(activity, DCWActivity::class.java)
                // altColorModel is reset to false on the shared ColorUtils object before
                // DCWActivity starts.
                ColorUtils.altColorModel = false
                activity.startActivity(intent)
            }
        }
    }
}
