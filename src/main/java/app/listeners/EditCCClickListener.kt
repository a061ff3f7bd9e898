/*
 * Turns a tap on one of the palette-editing screen's buttons into an action on the EditCCActivity,
 * chosen by the fixed position number given when the listener is built. Depending on that number
 * it swaps colour slots, goes back, saves the current palette to Realm, opens a shortcuts menu, or
 * copies one of the four colours. Most branches first give a short haptic pulse when the
 * activity's vibrationOn flag is set. Saving is gated by the shared ColorUtils.canSave flag, which
 * this listener clears and which DelayedTask is queued to run against one second later.
 */
package app.listeners

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Vibrator
import android.view.View
import android.widget.ImageButton
import android.widget.PopupMenu
import app.camera.ErrorCallback
import color.palettes.ColorCirclePayload
import color.palettes.DelayedTask
import color.palettes.SaveCallback
import colorutils.ColorUtils
import haptics.VibrationDuration
import io.github.mimevik.color_wheel.R
import io.github.mimevik.color_wheel.controllers.EditCCActivity
import io.realm.Realm
import views.ActivityViews

/**
 * The tapped view v is never read, so one listener type can serve many buttons and the
 * constructor's position alone decides what a tap does.
 */
class EditCCClickListener(
        val activity: EditCCActivity,
        val position: Int,
) : View.OnClickListener {

    // onClick() overrided functions
    override fun onClick(v: View) {

        // Positions 0, 1 and 3 all call swapColors12, and positions 2 and 4 both call
        // swapColors23; 12 and any value outside 0..11 reach the else branch, which copies colour
        // 4.
        when (position) {
            COLOR_SWAP_12 -> activity.swapColors12()
            COLOR_SWAP_12B -> activity.swapColors12()
            COLOR_SWAP_23 -> activity.swapColors23()
            COLOR_SWAP_1234 -> activity.swapColors12()
            COLOR_SWAP_2345 -> activity.swapColors23()
            // Swaps hue offset, saturation and value between slots 3 and 4, keeping the old slot 3
            // values in temporaries so the second assignment of each pair does not read an already
            // overwritten field.
            COLOR_SWAP_3456 -> {
                val hu3: Float = activity.hueOffset3
                activity.hueOffset3 = activity.hueOffset4
                activity.hueOffset4 = hu3
                val sat3tmp: Int = activity.sat3
                val val3tmp: Int = activity.val3
                activity.sat3 = activity.sat4
                // Read after sat3 has taken sat4, so satTmp holds the new sat3; with sat3 = 20 and
                // sat4 = 70, satTmp is 70 and seekBar3 moves to 70 while sat4 becomes 20.
                val satTmp: Int = activity.sat3
                activity.val3 = activity.val4
                activity.sat4 = sat3tmp
                activity.val4 = val3tmp
                // Each seek bar is moved only when the activity holds it; seekBar3 and seekBar7
                // show the new slot 3 saturation and value, seekBar4 and seekBar8 the new slot 4
                // ones.
                if (activity.seekBar3 != null) {
                    activity.seekBar3!!.progress = satTmp
                }
                if (activity.seekBar7 != null) {
                    activity.seekBar7!!.progress = activity.val3
                }
                if (activity.seekBar4 != null) {
                    activity.seekBar4!!.progress = activity.sat4
                }
                if (activity.seekBar8 != null) {
                    activity.seekBar8!!.progress = activity.val4
                }
                // Called once, after every field and seek bar has been set.
                activity.updateAllColors()
            }
            // Vibrates, disables the activity's buttons, then hands off to the back dispatcher, so
            // the buttons are already off when the back action runs.
            LOAD_ADS -> {
                // vibrate if vibration on
                if (activity.vibrationOn) {
                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // Vibrate for 50 milliseconds
                    if (Build.VERSION.SDK_INT >= 26) {
                        // From API 26 the vibrator is given the effect from
                        // VibrationDuration.effect(); older releases use the plain 50 ms duration
                        // call instead.
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        vibrator.vibrate(50)
                    }
                }
                
                activity.setButtonsEnabled(false)

                activity.onBackPressedDispatcher.onBackPressed()

            } // end case
            PALETTE_CREATE -> {
                if (activity.vibrationOn) {
                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // Vibrate for 50 milliseconds
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        vibrator.vibrate(50)
                    }
                }

                // The count and the four colours are captured as they stand at tap time and go
                // into the payload unchanged.
                val numColorsPayload = activity.colorCount

                val color1 = activity.color1
                val color2 = activity.color2
                val color3 = activity.color3
                val color4 = activity.color4

                // ColorUtils.canSave is cleared right after the async transaction is queued, so a
                // second tap while it is false does not write the palette again. DelayedTask is
                // posted to run after 1000 ms on this thread's looper.
                if (ColorUtils.canSave) {
                    // The palette id comes from the private "ccID" preference, or 1 when unset.
                    // The payload is the async transaction body, SaveCallback is its success
                    // handler and receives the same preferences, id and activity, and
                    // ErrorCallback(9) is its error handler.
                    val realm: Realm = Realm.getDefaultInstance()
                    val sharedPreferences = activity.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE)
                    val ccID = sharedPreferences.getInt("ccID", 1)
                    val colorCircle = ColorCirclePayload(ccID, numColorsPayload, color1, color2, color3, color4)
                    val saveCallback = SaveCallback(sharedPreferences, ccID, activity)
                    val errorCallback = ErrorCallback(9)
                    realm.executeTransactionAsync(colorCircle, saveCallback, errorCallback)
                    ColorUtils.canSave = false
                    Handler().postDelayed(DelayedTask(0), 1000)
                }
            }
            SHORTCUTS -> {
                // The popup is always anchored to the btnShuffleColors button, whichever view was
                // tapped. The wallpaper item is removed from the inflated main_menu, and
                // selections go to ActivityMenuListener with 3.
                val w3 = activity.findViewById<ImageButton>(R.id.btnShuffleColors)
                val w3Popup = PopupMenu(activity, w3)
                w3Popup.menuInflater.inflate(R.menu.main_menu, w3Popup.menu)
                w3Popup.menu.removeItem(R.id.wallpaper)
                w3Popup.setOnMenuItemClickListener(ActivityMenuListener(activity, 3))
                w3Popup.show()
            }
            // Colours 1 and 2 are copied on every tap, with no check on their labels.
            COPY_COLOR_1 -> {
                if (activity.vibrationOn) {
                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // Vibrate for 50 milliseconds
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        vibrator.vibrate(50)
                    }
                }
                ActivityViews.copyColor(activity, activity.color1)
            }
            COPY_COLOR_2 -> {
                if (activity.vibrationOn) {
                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // Vibrate for 50 milliseconds
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        vibrator.vibrate(50)
                    }
                }
                ActivityViews.copyColor(activity, activity.color2)
            }
            // Colour 3 is copied only when label 3's text is not empty; with an empty label the
            // tap does nothing, not even vibrate.
            COPY_COLOR_3 -> {
                if ((ActivityViews.getLabel3(activity).text as String) != "") {
                    if (activity.vibrationOn) {
                        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        // Vibrate for 50 milliseconds
                        if (Build.VERSION.SDK_INT >= 26) {
                            vibrator.vibrate(VibrationDuration.effect())
                        } else {
                            vibrator.vibrate(50)
                        }
                    }
                    ActivityViews.copyColor(activity, activity.color3)
                }
            }
            else -> if ((ActivityViews.getLabel4(activity).text as String) != "") {
                // Reached for position 12 and any unlisted value: colour 4 is copied under the
                // same non-empty test, this time on label 4.
                if (activity.vibrationOn) {
                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // Vibrate for 50 milliseconds
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        vibrator.vibrate(50)
                    }
                }
                ActivityViews.copyColor(activity, activity.color4)
            }
        }
    }

    /**
     * Positions 0 to 11 have names here; 12 has no name and reaches onClick's else branch.
     */
    companion object {

        private const val COLOR_SWAP_12 = 0

        private const val COLOR_SWAP_12B = 1

        private const val COLOR_SWAP_23 = 2

        private const val COLOR_SWAP_1234 = 3

        private const val COLOR_SWAP_2345 = 4

        private const val COLOR_SWAP_3456 = 5

        private const val LOAD_ADS = 6

        private const val PALETTE_CREATE = 7

        private const val SHORTCUTS = 8

        private const val COPY_COLOR_1 = 9

        private const val COPY_COLOR_2 = 10

        private const val COPY_COLOR_3 = 11

    }
}
