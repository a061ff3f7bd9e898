/*
 * Handles every tap on the custom-hue screen, with one listener per view and the integer `button`,
 * fixed at construction, choosing the branch in onClick. All state lives on the CustomHueActivity:
 * `selectedMode` is a step counter that code 10 raises and code 11 lowers, the four colors fill
 * the slots, and `ready` gates stepping and saving. Code 12 writes the current colors to Realm in
 * the background and is throttled by the shared `ColorUtils.canSave` flag, which a DelayedTask(0)
 * re-arms 1000 ms later. The other codes copy a color, open EditCCActivity or DCWActivity, or go
 * back, and most of them first give haptic feedback when vibration is enabled.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Vibrator
import android.view.View
import android.widget.Toast
import app.camera.ErrorCallback
import color.palettes.ColorCirclePayload
import color.palettes.DelayedTask
import color.palettes.SaveCallback
import haptics.VibrationDuration
import io.github.mimevik.color_wheel.R
import io.github.mimevik.color_wheel.controllers.CustomHueActivity
import io.github.mimevik.color_wheel.controllers.DCWActivity
import io.github.mimevik.color_wheel.controllers.EditCCActivity
import io.realm.Realm
import colorutils.ColorUtils
import views.ActivityViews
import views.hintText
import views.mainLabel
import views.slotOneView
import views.slotThreeView
import views.slotTwoView
import views.statusText
import views.swatchContainer

/**
 * Button codes: 0 opens the editor, 1–9 and any unlisted code copy a color, 10 steps forward, 11
 * steps back, 12 saves, 13 goes back, and 14 opens DCWActivity. Branch 10 creates new instances
 * with codes 15, 1, 2 and 3, so code 15 reaches the `else` branch and copies colorOne.
 */
class CustomHueClickListener(
    val activity: CustomHueActivity,
    val button: Int
) : View.OnClickListener {
    /**
     * The view argument is never read. The outcome depends only on `button` and the activity's
     * state at tap time, so one listener can act differently as `selectedMode` changes.
     */
    override fun onClick(v: View) {
        when (button) {
            0 -> {
                // The editor opens only in modes 3, 4 and 5. In modes 1 and 2 the tap does
                // nothing, not even vibrate.
                if (activity.selectedMode > 2) {
                    if (activity.vibrationEnabled) {
                        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        // VibrationEffect exists from API 26 (O). Older devices fall back to the
                        // deprecated overload that takes a length of 50 milliseconds.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationDuration.effect())
                        } else {
                            @Suppress("DEPRECATION")
                            vibrator.vibrate(50)
                        }
                    }
                    // Buttons are switched off before the launch, and nothing in this listener
                    // switches them back on.
                    activity.setButtonsEnabled(false)
                    // Open the editor with the current colors
                    val intent = Intent(activity, EditCCActivity::class.java)
                    // The color count is `selectedMode - 1`: mode 3 sends 2 and mode 5 sends 4.
                    // All four colors are always attached, whatever the count.
                    intent.putExtra("EXTRA_NUMBER_OF_COLORS", activity.selectedMode - 1)
                    intent.putExtra("EXTRA_COLOR_1", activity.colorOne)
                    intent.putExtra("EXTRA_COLOR_2", activity.colorTwo)
                    intent.putExtra("EXTRA_COLOR_3", activity.colorThree)
                    intent.putExtra("EXTRA_COLOR_4", activity.colorFour)
                    activity.startActivity(intent)
                }
            }
            // Fixed copy targets: codes 1, 5 and 9 copy colorTwo; 2 and 6 copy colorThree; 3
            // copies colorFour; 4, 7 and 8 copy colorOne.
            1 -> ActivityViews.copyColor(activity, activity.colorTwo)
            2 -> ActivityViews.copyColor(activity, activity.colorThree)
            3 -> ActivityViews.copyColor(activity, activity.colorFour)
            4 -> ActivityViews.copyColor(activity, activity.colorOne)
            5 -> ActivityViews.copyColor(activity, activity.colorTwo)
            6 -> ActivityViews.copyColor(activity, activity.colorThree)
            7 -> ActivityViews.copyColor(activity, activity.colorOne)
            8 -> ActivityViews.copyColor(activity, activity.colorOne)
            9 -> ActivityViews.copyColor(activity, activity.colorTwo)
            10 -> {
                // The unbraced `if` covers the whole if/else-if/else chain below, so while `ready`
                // is false a tap does nothing at all.
                if (activity.ready)
                    // The first color still holds the sentinel value
                    if (activity.colorOne == 500017) {
                        val toastText = activity.getString(R.string.invalid_cause_black)
                        Toast.makeText(activity, toastText, Toast.LENGTH_LONG)
                            .show()
                    } else if (activity.selectedMode == 5) {
                        // ColorSlot Title TextColor Swap
                        activity.statusText.setTextColor(activity.getColor(R.color.alt_button_pressed))
                        // Mode 5 is the last step, so the status text flashes the pressed color
                        // instead. `Handler()` with no argument binds to the current thread's
                        // looper, which here is the UI thread running onClick, and
                        // TextColorRunnable(activity, 2) runs 100 ms later.
                        Handler().postDelayed(
                            TextColorRunnable(
                                activity,
                                2
                            ), 100
                        )
                    } else {
                        // Vibration in this branch happens only after the sentinel check and the
                        // mode-5 check have both passed.
                        if (activity.vibrationEnabled) {
                            val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                vibrator.vibrate(VibrationDuration.effect())
                            } else {
                                @Suppress("DEPRECATION")
                                vibrator.vibrate(50)
                            }
                        }
                        // Advancing applies the color of the slot just left. For example, mode 1
                        // becomes 2 and applies colorOne, and mode 3 becomes 4 and applies
                        // colorThree.
                        if (activity.selectedMode < 4) {
                            activity.selectedMode++
                            when (activity.selectedMode) {
                                2 -> {
                                    activity.applyColor(activity.colorOne)
                                }
                                3 -> {
                                    activity.applyColor(activity.colorTwo)
                                }
                                4 -> {
                                    activity.applyColor(activity.colorThree)
                                }
                            }
                        } else {
                            // This path is reached only in mode 4, because mode 5 was handled
                            // above. It moves to mode 5 and sets the main label to slot 4's label,
                            // with a text color that contrasts with colorFour.
                            if (activity.selectedMode == 4)
                                activity.selectedMode = 5
                            activity.mainLabel.text = activity.getSlotLabel(4)
                            activity.mainLabel
                                .setTextColor(ColorUtils.contrastTextColor(activity.colorFour))
                            // The slots are rewired to copy listeners for mode 5. Code 15 falls to
                            // `else` and copies colorOne, code 1 copies colorTwo, code 2 copies
                            // colorThree, and code 3 on the main label copies colorFour.
                            activity.slotOneView
                                .setOnClickListener(
                                    CustomHueClickListener(
                                        activity,
                                        15
                                    )
                                )
                            activity.slotTwoView
                                .setOnClickListener(
                                    CustomHueClickListener(
                                        activity,
                                        1
                                    )
                                )
                            activity.slotThreeView
                                .setOnClickListener(
                                    CustomHueClickListener(
                                        activity,
                                        2
                                    )
                                )
                            activity.mainLabel
                                .setOnClickListener(
                                    CustomHueClickListener(
                                        activity,
                                        3
                                    )
                                )
                        }
                        // This runs after every step that passes the checks, including the final
                        // 4-to-5 step.
                        activity.updateButtonVisibility()
                    }
            }
            11 -> {
                // Stepping back is refused in mode 1 or before `ready`. Either way the hint text
                // flashes instead.
                if (activity.selectedMode != 1 && activity.ready) {
                    if (activity.vibrationEnabled) {
                        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationDuration.effect())
                        } else {
                            @Suppress("DEPRECATION")
                            vibrator.vibrate(50)
                        }
                    }
                    if (activity.selectedMode != 1)
                        // The prefix decrement changes the mode before matching, so each case
                        // names the mode being returned to. Going from 3 to 2, for example,
                        // applies colorTwo and removes slots three and four.
                        when (--activity.selectedMode) {
                            1 -> {
                                // Returning to mode 1 applies colorOne, clears slot one's text and
                                // takes slot two out of the container.
                                activity.applyColor(activity.colorOne)
                                // Empty the text
                                activity.slotOneView.text = ""
                                // Remove Slot Two
                                activity.swatchContainer.removeView(activity.hueSlotTwo)
                                // Each removed slot view is also set to null, so the container
                                // contents and these fields change together.
                                activity.hueSlotTwo = null
                            }
                            2 -> {
                                activity.applyColor(activity.colorTwo)
                                // Remove Slot Three
                                activity.swatchContainer.removeView(activity.hueSlotThree)
                                activity.hueSlotThree = null
                                // Remove Slot Four
                                activity.swatchContainer.removeView(activity.hueSlotFour)
                                activity.hueSlotFour = null
                            }
                            3 -> {
                                activity.applyColor(activity.colorThree)
                                // Remove Slot Four
                                activity.swatchContainer.removeView(activity.hueSlotFour)
                                activity.hueSlotFour = null
                            }
                            4 -> {
                                // In modes 4 and 5 no slot is removed; only colorFour is applied.
                                activity.applyColor(activity.colorFour)
                            }
                            5 -> {
                                activity.applyColor(activity.colorFour)
                            }
                        }
                    // This runs whenever a step back is accepted, whichever mode it lands in.
                    activity.updateButtonVisibility()
                } else {
                    // TextColorRunnable(activity, 1) is posted after 100 ms through a handler on
                    // the UI thread, the same timing as the other flashes.
                    activity.hintText.setTextColor(activity.getColor(R.color.alt_button_pressed))
                    // Revert Text Color
                    Handler().postDelayed(
                        TextColorRunnable(activity, 1),
                        100
                    )
                }
            }
            12 -> {
                if (activity.ready)
                    // Saving needs a mode above 1. In mode 1 the user gets a toast plus a hint
                    // flash with runnable code 0, and no vibration.
                    if (activity.selectedMode == 1) {
                        // Alert Text
                        val toastText =
                            activity.getString(R.string.needs_color_in_main_slot)
                        Toast.makeText(activity, toastText, Toast.LENGTH_LONG)
                            .show()
                        activity.hintText.setTextColor(activity.getColor(R.color.alt_button_pressed))
                        // Revert Text Color
                        Handler().postDelayed(
                            TextColorRunnable(activity, 0),
                            100
                        )
                    } else {
                        if (activity.vibrationEnabled) {
                            val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                vibrator.vibrate(VibrationDuration.effect())
                            } else {
                                @Suppress("DEPRECATION")
                                vibrator.vibrate(50)
                            }
                        }
                        // Save to Realm
                        val colorCircleOne = activity.colorOne
                        val colorCircleTwo = activity.colorTwo
                        val colorCircleThree = activity.colorThree
                        val colorCircleFour = activity.colorFour
                        // The second payload argument is `selectedMode - 1`, the same value branch
                        // 0 sends as EXTRA_NUMBER_OF_COLORS. Mode 2 stores 1 and mode 5 stores 4.
                        when (activity.selectedMode) {
                            2 -> {
                                // canSave is a shared flag; while it is false a save tap does
                                // nothing, and DelayedTask(0) is posted to release it after 1000
                                // ms.
                                if (ColorUtils.canSave) {
                                    // The payload, SaveCallback and ErrorCallback(9) are passed as
                                    // the transaction, success and error arguments of Realm's
                                    // executeTransactionAsync, so the write runs off the UI
                                    // thread.
                                    val realm = Realm.getDefaultInstance()
                                    val sp =
                                        activity.getSharedPreferences(
                                            "sharedPreferences",
                                            Context.MODE_PRIVATE
                                        )
                                    // The record id comes from the "sharedPreferences" key "ccID"
                                    // and defaults to 1 when unset. This listener never writes the
                                    // key; it hands `sp` and the id to SaveCallback.
                                    var ccID = sp.getInt("ccID", 1)
                                    // CREATE RECORD
                                    val colorCircleRecord = ColorCirclePayload(
                                        ccID,
                                        1,
                                        colorCircleOne,
                                        colorCircleTwo,
                                        colorCircleThree,
                                        colorCircleFour
                                    )
                                    // COPY TO REALM
                                    realm.executeTransactionAsync(
                                        colorCircleRecord,
                                        SaveCallback(
                                            sp,
                                            ccID,
                                            activity
                                        ),
                                        ErrorCallback(
                                            9
                                        )
                                    )
                                    // DO NOT OVERLOAD
                                    // ALLOW OTHER SAVES AFTER 1 SECOND
                                    ColorUtils.canSave = false
                                    // The flag is re-armed on a timer, not when the write
                                    // finishes, so a slow write can overlap the next save after
                                    // 1000 ms.
                                    Handler().postDelayed(
                                        DelayedTask(0),
                                        1000
                                    )
                                }
                            }
                            // This matches the mode-2 save except that the record's second
                            // argument is 2.
                            3 -> {
                                if (ColorUtils.canSave) {
                                    val realm = Realm.getDefaultInstance()
                                    val sp =
                                        activity.getSharedPreferences(
                                            "sharedPreferences",
                                            Context.MODE_PRIVATE
                                        )
                                    var ccID = sp.getInt("ccID", 1)
                                    // CREATE RECORD
                                    val colorCircleRecord = ColorCirclePayload(
                                        ccID,
                                        2,
                                        colorCircleOne,
                                        colorCircleTwo,
                                        colorCircleThree,
                                        colorCircleFour
                                    )
                                    // COPY TO REALM
                                    realm.executeTransactionAsync(
                                        colorCircleRecord,
                                        SaveCallback(
                                            sp,
                                            ccID,
                                            activity
                                        ),
                                        ErrorCallback(
                                            9
                                        )
                                    )
                                    // DO NOT OVERLOAD
                                    // ALLOW OTHER SAVES AFTER 1 SECOND
                                    ColorUtils.canSave = false
                                    Handler().postDelayed(
                                        DelayedTask(0),
                                        1000
                                    )
                                }
                            }
                            // This matches the mode-2 save except that the record's second
                            // argument is 3.
                            4 -> {
                                if (ColorUtils.canSave) {
                                    val realm = Realm.getDefaultInstance()
                                    val sp =
                                        activity.getSharedPreferences(
                                            "sharedPreferences",
                                            Context.MODE_PRIVATE
                                        )
                                    var ccID = sp.getInt("ccID", 1)
                                    // CREATE RECORD
                                    val colorCircleRecord = ColorCirclePayload(
                                        ccID,
                                        3,
                                        colorCircleOne,
                                        colorCircleTwo,
                                        colorCircleThree,
                                        colorCircleFour
                                    )
                                    // COPY TO REALM
                                    realm.executeTransactionAsync(
                                        colorCircleRecord,
                                        SaveCallback(
                                            sp,
                                            ccID,
                                            activity
                                        ),
                                        ErrorCallback(
                                            9
                                        )
                                    )
                                    // DO NOT OVERLOAD
                                    // ALLOW OTHER SAVES AFTER 1 SECOND
                                    ColorUtils.canSave = false
                                    Handler().postDelayed(
                                        DelayedTask(0),
                                        1000
                                    )
                                }
                            }
                            // This matches the mode-2 save except that the record's second
                            // argument is 4, the largest value this `when` produces.
                            5 -> {
                                if (ColorUtils.canSave) {
                                    val realm = Realm.getDefaultInstance()
                                    val sp =
                                        activity.getSharedPreferences(
                                            "sharedPreferences",
                                            Context.MODE_PRIVATE
                                        )
                                    var ccID = sp.getInt("ccID", 1)
                                    // CREATE RECORD
                                    val colorCircleRecord = ColorCirclePayload(
                                        ccID,
                                        4,
                                        colorCircleOne,
                                        colorCircleTwo,
                                        colorCircleThree,
                                        colorCircleFour
                                    )
                                    // COPY TO REALM
                                    realm.executeTransactionAsync(
                                        colorCircleRecord,
                                        SaveCallback(
                                            sp,
                                            ccID,
                                            activity
                                        ),
                                        ErrorCallback(
                                            9
                                        )
                                    )
                                    // DO NOT OVERLOAD
                                    // ALLOW OTHER SAVES AFTER 1 SECOND
                                    ColorUtils.canSave = false
                                    Handler().postDelayed(
                                        DelayedTask(0),
                                        1000
                                    )
                                }
                            }
                        }
                    }
            }
            13 -> {
                // Going back always vibrates when enabled and needs neither `ready` nor any
                // particular mode.
                if (activity.vibrationEnabled) {
                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        @Suppress("DEPRECATION")
                        vibrator.vibrate(50)
                    }
                }
                activity.setButtonsEnabled(false)
                // The press goes through onBackPressedDispatcher, so any back callbacks the
                // activity has registered get it before the default finish.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            14 -> {
                // Vibrate
                if (activity.vibrationEnabled) {
                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        @Suppress("DEPRECATION")
                        vibrator.vibrate(50)
                    }
                }
                // Store the first color in the in-app clipboard
                val clipboardColor = activity.colorOne
                // colorOne is stored under "COLOR_IN_APP_CLIPBOARD". apply() updates the in-memory
                // preferences at once and writes to disk in the background.
                val sp = activity.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE)
                sp.edit().putInt("COLOR_IN_APP_CLIPBOARD", clipboardColor).apply()
                activity.setButtonsEnabled(false)
                // Launch DCWActivity
                val intent = Intent(activity, DCWActivity::class.java)
                // The shared flag is cleared before startActivity, so it already reads false when
                // the started activity runs.
                ColorUtils.altColorModel = false
                activity.startActivity(intent)
            }
            else -> ActivityViews.copyColor(activity, activity.colorOne)
        }
    }
}
