/*
 * Maps taps on the instructions screen to actions by a fixed integer code: codes 0 to 7 and any
 * unmatched code each pass a fixed video ID to openVideo, and code 8 gives optional haptic
 * feedback and then goes back.
 */
package app.listeners

import android.content.Context
import android.os.Vibrator
import android.view.View
import haptics.VibrationDuration
import io.github.mimevik.color_wheel.controllers.InstructionsActivity

class InstructionsClickListener(val activity: InstructionsActivity, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Each ID string is passed to openVideo unchanged; this listener does no parsing
                // or checking.
                activity.openVideo("OmlBuLJP7tA")
            }
            1 -> {
                activity.openVideo("Ooxym5tRAdE")
            }
            2 -> {
                activity.openVideo("qV1D0a2Rq-Q")
            }
            3 -> {
                activity.openVideo("bFIvv7ipt8k")
            }
            4 -> {
                activity.openVideo("-Ype3Z_gHY4")
            }
            5 -> {
                activity.openVideo("RDQGnCvAb9w")
            }
            6 -> {
                activity.openVideo("iacmIR6Ih_E")
            }
            7 -> {
                activity.openVideo("5KCXa2sNd9s")
            }
            8 -> {
                if (activity.isVibrationOn) {
                    val vibrator =
                        activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // From API 26 the VibrationEffect from VibrationDuration.effect() is used;
                    // older devices vibrate for 50 ms.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        vibrator.vibrate(50)
                    }
                }
                // Back goes through the OnBackPressedDispatcher, so any registered callbacks run
                // first.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                activity.openVideo("LTj2NOxiG2M")
            }
        }
    }
}
