/*
 * Handles taps on the DCWActivity screen's controls, with one listener per view and the `button`
 * code choosing what the tap does. Saving and the tips dialog both branch on
 * `dcwHelper.modeNow.ordinal`, and saving reads the four `colorHue` values. Saves go to Realm in
 * the background and share the `ColorUtils.canSave` throttle, which a DelayedTask(0) re-arms after
 * 1000 ms. The copy branches set `isNavigatingAway` after copying, and the editor branch sets
 * `isOpeningEditor`, disables buttons and sends colors plus per-swatch HSV arrays to
 * EditCCActivity.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Vibrator
import android.view.View
import android.widget.PopupMenu
import callbacks.ActivityCallback
import app.camera.ErrorCallback
import color.palettes.ColorCirclePayload
import color.palettes.DelayedTask
import color.palettes.SaveCallback
import dialogs.TipsDialog
import haptics.VibrationDuration
import io.github.mimevik.color_wheel.R
import io.github.mimevik.color_wheel.controllers.DCWActivity
import io.github.mimevik.color_wheel.controllers.EditCCActivity
import io.realm.Realm
import colorutils.ColorUtils
import views.ActivityViews
import views.dcwHelper
import views.moreButton
import views.swatchFourText
import views.swatchThreeText

/**
 * Button codes: 0 saves, 1 copies colorHue4, 2 shows tips for the current mode, 3 shows
 * ActivityCallback(7, act), 4 goes back, 5 opens the overflow menu, 6 opens the editor, 7 copies
 * colorHue1, 8 copies colorHue2, and any other code copies colorHue3.
 */
class DCWClickListener(
    val activity: DCWActivity,
    val button: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val act = activity

        when (button) {
            0 -> {
                if (act.vibrationOn) {
                    val vibrator = act.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        @Suppress("DEPRECATION")
                        vibrator.vibrate(50)
                    }
                }
                // Ordinals map to the record's second argument: 0 stores 2, 1–3 store 3, and 4–6
                // store 4. An ordinal outside 0–6 matches no case, so the tap only vibrates.
                when (act.dcwHelper.modeNow.ordinal) {
                    0 -> {
                        val ct1 = act.colorHue1
                        val ct2 = act.colorHue2
                        val ct3 = act.colorHue3
                        val ct4 = act.colorHue4
                        if (ColorUtils.canSave) {
                            val realm = Realm.getDefaultInstance()
                            val sp =
                                act.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE)
                            // The record id defaults to 1 when "ccID" is unset. SaveCallback
                            // receives the preferences and this id.
                            val ccID = sp.getInt("ccID", 1)
                            // CREATE RECORD
                            val colorCircleRecord =
                                ColorCirclePayload(ccID, 2, ct1, ct2, ct3, ct4)
                            // COPY TO REALM
                            realm.executeTransactionAsync(
                                colorCircleRecord,
                                SaveCallback(sp, ccID, act),
                                ErrorCallback(9)
                            )
                            // DO NOT OVERLOAD
                            // ALLOW OTHER SAVES AFTER 1 SECOND
                            ColorUtils.canSave = false
                            // A tap while the flag is false skips the whole block, and the flag
                            // returns to true only when DelayedTask(0) runs 1000 ms later.
                            Handler().postDelayed(
                                DelayedTask(0),
                                1000
                            )
                        }
                    }
                    1, 2, 3 -> {
                        val ct1 = act.colorHue1
                        val ct2 = act.colorHue2
                        val ct3 = act.colorHue3
                        val ct4 = act.colorHue4
                        if (ColorUtils.canSave) {
                            val realm = Realm.getDefaultInstance()
                            val sp =
                                act.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE)
                            val ccID = sp.getInt("ccID", 1)
                            // CREATE RECORD
                            val colorCircleRecord =
                                ColorCirclePayload(ccID, 3, ct1, ct2, ct3, ct4)
                            // COPY TO REALM
                            realm.executeTransactionAsync(
                                colorCircleRecord,
                                SaveCallback(sp, ccID, act),
                                ErrorCallback(9)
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
                    4, 5, 6 -> {
                        val ct1 = act.colorHue1
                        val ct2 = act.colorHue2
                        val ct3 = act.colorHue3
                        val ct4 = act.colorHue4
                        if (ColorUtils.canSave) {
                            val realm = Realm.getDefaultInstance()
                            val sp =
                                act.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE)
                            val ccID = sp.getInt("ccID", 1)
                            // CREATE RECORD
                            val colorCircleRecord =
                                ColorCirclePayload(ccID, 4, ct1, ct2, ct3, ct4)
                            // COPY TO REALM
                            realm.executeTransactionAsync(
                                colorCircleRecord,
                                SaveCallback(sp, ccID, act),
                                ErrorCallback(9)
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
            1 -> {
                // When the fourth swatch's label is empty, the tap is ignored completely,
                // including the vibration.
                if ((act.swatchFourText.text as String) != "") {
                    if (act.vibrationOn) {
                        val vibrator = act.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationDuration.effect())
                        } else {
                            @Suppress("DEPRECATION")
                            vibrator.vibrate(50)
                        }
                    }
                    val colorSave = act.colorHue4
                    ActivityViews.copyColor(act, colorSave)
                    // The flag is set only after the copy call, as in every copy branch of this
                    // listener.
                    act.isNavigatingAway = true
                }
            }
            2 -> {
                if (act.vibrationOn) {
                    val vibrator = act.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        @Suppress("DEPRECATION")
                        vibrator.vibrate(50)
                    }
                }
                // Each ordinal from 0 to 6 picks its own pair of string resource ids.
                // TipsDialog.show takes the message before the title.
                when (act.dcwHelper.modeNow.ordinal) {
                    0 -> {
                        val title = act.getString(2131755100)
                        val message = act.getString(2131755101)
                        TipsDialog.show(act, message, title)
                    }
                    1 -> {
                        val title = act.getString(2131755044)
                        val message = act.getString(2131755045)
                        TipsDialog.show(act, message, title)
                    }
                    2 -> {
                        val title = act.getString(2131755297)
                        val message = act.getString(2131755298)
                        TipsDialog.show(act, message, title)
                    }
                    3 -> {
                        val title = act.getString(2131755280)
                        val message = act.getString(2131755281)
                        TipsDialog.show(act, message, title)
                    }
                    4 -> {
                        val title = act.getString(2131755290)
                        val message = act.getString(2131755291)
                        TipsDialog.show(act, message, title)
                    }
                    5 -> {
                        val title = act.getString(2131755283)
                        val message = act.getString(2131755284)
                        TipsDialog.show(act, message, title)
                    }
                    6 -> {
                        val title = act.getString(2131755039)
                        val message = act.getString(2131755038)
                        TipsDialog.show(act, message, title)
                    }
                }
            }
            3 -> {
                if (act.vibrationOn) {
                    val vibrator = act.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        @Suppress("DEPRECATION")
                        vibrator.vibrate(50)
                    }
                }
                // The callback object is built with this activity and handed to
                // ActivityViews.showCallback.
                ActivityViews.showCallback(act, ActivityCallback(7, act))
            }
            4 -> {
                if (act.vibrationOn) {
                    val vibrator = act.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        @Suppress("DEPRECATION")
                        vibrator.vibrate(50)
                    }
                }
                act.setButtonsEnabled(false)
                // Buttons are disabled first, and the back press then goes through
                // onBackPressedDispatcher so the activity's registered callbacks see it.
                act.onBackPressedDispatcher.onBackPressed()
            }
            5 -> {
                // The popup is anchored to `moreButton`, and its clicks are routed to
                // ActivityMenuListener(act, 2).
                val menu = PopupMenu(act, act.moreButton)

                // Set up the menu
                menu.menuInflater.inflate(R.menu.dcw_menu, menu.menu)
                // The abstract_mode item is removed from the inflated menu only when the alternate
                // color model is active.
                if (act.isAltColorModel)
                    menu.menu.removeItem(R.id.abstract_mode)
                menu.setOnMenuItemClickListener(ActivityMenuListener(act, 2))
                menu.show()
            }
            6 -> {
                if (act.vibrationOn) {
                    val vibrator = act.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        @Suppress("DEPRECATION")
                        vibrator.vibrate(50)
                    }
                }
                // `isOpeningEditor` is set before buttons are disabled and before the launch.
                act.isOpeningEditor = true
                act.setButtonsEnabled(false)
                // Bridge to EditCCActivity
                val intent = Intent(act, EditCCActivity::class.java)
                // The color count comes from `swatchCount`, unlike the custom-hue screen, which
                // derives it from its mode. All four colors are attached whatever the count.
                val n = act.swatchCount
                intent.putExtra("EXTRA_NUMBER_OF_COLORS", n)
                intent.putExtra("EXTRA_COLOR_1", act.colorHue1)
                intent.putExtra("EXTRA_COLOR_2", act.colorHue2)
                intent.putExtra("EXTRA_COLOR_3", act.colorHue3)
                intent.putExtra("EXTRA_COLOR_4", act.colorHue4)
                // HSV ARRAYS
                val colorHSV1 = floatArrayOf(
                    act.dcwHelper.hueComponent1.currentAngle.toFloat(),
                    act.saturation,
                    act.brightness
                )
                val colorHSV2 = floatArrayOf(
                    act.dcwHelper.hueComponent2.currentAngle.toFloat(),
                    act.saturation,
                    act.brightness
                )
                val colorHSV3 = floatArrayOf(
                    act.dcwHelper.hueComponent3.currentAngle.toFloat(),
                    act.saturation,
                    act.brightness
                )
                val colorHSV4 = floatArrayOf(
                    act.dcwHelper.hueComponent4.currentAngle.toFloat(),
                    act.saturation,
                    act.brightness
                )
                intent.putExtra("CLASSIC_HSV1", colorHSV1)
                intent.putExtra("CLASSIC_HSV2", colorHSV2)
                intent.putExtra("CLASSIC_HSV3", colorHSV3)
                intent.putExtra("CLASSIC_HSV4", colorHSV4)
                // WITH_HUE is always true from here, and EXTRA_EDIT_CC_IS_CLASSIC carries the
                // screen's `isAltColorModel`.
                intent.putExtra("WITH_HUE", true)
                intent.putExtra("EXTRA_EDIT_CC_IS_CLASSIC", act.isAltColorModel)
                act.startActivity(intent)
            }
            7 -> {
                if (act.vibrationOn) {
                    val vibrator = act.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        @Suppress("DEPRECATION")
                        vibrator.vibrate(50)
                    }
                }
                // Copying the first or second hue vibrates unconditionally when enabled; only the
                // third and fourth are guarded by their labels.
                ActivityViews.copyColor(act, act.colorHue1)
                act.isNavigatingAway = true
            }
            8 -> {
                if (act.vibrationOn) {
                    val vibrator = act.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        @Suppress("DEPRECATION")
                        vibrator.vibrate(50)
                    }
                }
                ActivityViews.copyColor(act, act.colorHue2)
                act.isNavigatingAway = true
            }
            else -> {
                // This branch covers code 9 and any other code. It copies colorHue3 only when the
                // third swatch's label is not empty; otherwise it does nothing, not even vibrate.
                if ((act.swatchThreeText.text as String) != "") {
                    if (act.vibrationOn) {
                        val vibrator = act.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationDuration.effect())
                        } else {
                            @Suppress("DEPRECATION")
                            vibrator.vibrate(50)
                        }
                    }
                    val colorSave = act.colorHue3
                    ActivityViews.copyColor(act, colorSave)
                    act.isNavigatingAway = true
                }
            }
        }
    }
}
