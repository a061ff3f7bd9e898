/*
 * One click listener class serves every settings button, and the action code given at construction
 * tells them apart. Both branches switch the activity's buttons off through
 * setButtonsEnabled(false) before leaving, but only the back branch checks isVibrationOn.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Vibrator
import android.view.View
import haptics.VibrationDuration
import io.github.mimevik.color_wheel.controllers.AboutActivity
import io.github.mimevik.color_wheel.controllers.SettingsActivity

class SettingsClickListener(val activity: SettingsActivity, val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {

        // Code 0 goes back after a buzz; any other code opens
        // the about screen.
        when (action) {
            0 -> {

                if (activity.isVibrationOn) {
                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // API 26 and up take the VibrationEffect from VibrationDuration; older
                    // versions use the deprecated call with 50 ms.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        @Suppress("DEPRECATION")
                        vibrator.vibrate(50)
                    }
                }

                // Buttons are disabled first so repeated taps cannot go back again before it
                // completes.
                activity.setButtonsEnabled(false)
                activity.onBackPressedDispatcher.onBackPressed()

            }

            else -> {

                // This branch does not buzz, unlike the back branch, and opens AboutActivity with
                // no extras.
                activity.setButtonsEnabled(false)
                val intent = Intent(activity, AboutActivity::class.java)
                activity.startActivity(intent)

            }

        }

    }

}
