/*
 * Serves the value checker screen's buttons through one listener class, with the behaviour picked
 * by the action code given at construction. The back branch looks up the fab_activities view by id
 * and disables it in a loop over a one-item list, then hands off to the back dispatcher. The tips
 * branch reads two string resources and passes them to TipsDialog.
 */
package app.listeners

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.view.View
import android.widget.ImageButton
import dialogs.TipsDialog
import haptics.VibrationDuration
import io.github.mimevik.color_wheel.R
import io.github.mimevik.color_wheel.controllers.ValueCheckerActivity

class ValueCheckerClickListener(val activity: ValueCheckerActivity, val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {

        // Code 0 buzzes, disables the activities button and goes back; any other code shows the
        // tips dialog without vibration.
        when (action) {

            0 -> {

                if (activity.isVibrationOn) {
                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // On API 26 and up the effect comes from VibrationDuration; older versions use
                    // the deprecated 50 ms call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        @Suppress("DEPRECATION")
                        vibrator.vibrate(50)
                    }
                }

                // The view is fetched as an ImageButton, and the list holds only that view, so the
                // other controls stay enabled during the back navigation.
                val linearLayout = activity.findViewById<ImageButton>(R.id.fab_activities)
                val buttonList = listOf(linearLayout)

                // Disabling the floating button first keeps a double tap from going back
                // twice.
                for (button in buttonList) {
                    button.isEnabled = false
                }
                activity.onBackPressedDispatcher.onBackPressed()

            }

            else -> {

                val tips = activity.getString(R.string.value_checker_default)
                // The title comes from the general tips_title resource, while the body text is
                // specific to the value checker.
                val title = activity.getString(R.string.tips_title)
                TipsDialog.show(
                    activity,
                    tips,
                    title
                )
            }
        }
    }
}
