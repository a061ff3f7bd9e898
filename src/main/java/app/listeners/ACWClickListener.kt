/*
 * Handles taps on the artist colour wheel screen. Each button gets its own instance, and its
 * integer action is fixed when the instance is built. One code buzzes and navigates back, and one
 * opens a tips dialog. The rest store a ColorName in the activity's selectedCombination field and
 * then ask the activity to open the combinations screen.
 */
package app.listeners

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.view.View
import dialogs.TipsDialog
import haptics.VibrationDuration
import io.github.mimevik.color_wheel.R
import io.github.mimevik.color_wheel.controllers.ACWActivity

class ACWClickListener(val activity: ACWActivity, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {

        // Code 0 buzzes and goes back, code 2 shows tips, and every other code picks a colour
        // and opens its combinations; unlisted codes, including 11 and above, fall back to
        // ultramarine.
        when (action) {

            0 -> {

                // The buzz happens only when the activity's vibration flag is on; the navigation
                // below runs either way.
                if (activity.vibrationOn) {
                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // From Android O (API 26) a VibrationEffect from VibrationDuration is used;
                    // older devices fall back to the deprecated call with a plain 50 ms duration.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        @Suppress("DEPRECATION")
                        vibrator.vibrate(50)
                    }
                }
                // Going back through the dispatcher lets any registered back callbacks run, as
                // they would for the system back key.
                activity.onBackPressedDispatcher.onBackPressed()

            }

            2 -> {

                // Tips and title are read from string resources, so the dialog text follows the
                // device locale.
                val tips = activity.getString(R.string.artist_yellow_tips)
                val title = activity.getString(R.string.artist_tips_title)
                TipsDialog.show(
                    activity,
                    tips,
                    title
                )

            }

            1 -> {

                // Each colour branch sets selectedCombination first and only then calls
                // startCombinationActivity, so that call finds this tap's colour already stored.
                activity.selectedCombination = ColorName.VIOLET
                activity.startCombinationActivity()

            }

            3 -> {

                activity.selectedCombination = ColorName.MAGENTA
                activity.startCombinationActivity()

            }

            4 -> {

                activity.selectedCombination = ColorName.RED
                activity.startCombinationActivity()

            }

            5 -> {

                activity.selectedCombination = ColorName.ORANGE
                activity.startCombinationActivity()

            }

            6 -> {

                activity.selectedCombination = ColorName.YELLOW
                activity.startCombinationActivity()

            }

            7 -> {

                activity.selectedCombination = ColorName.YELLOW_GREEN
                activity.startCombinationActivity()

            }

            8 -> {

                activity.selectedCombination = ColorName.GREEN
                activity.startCombinationActivity()

            }

            9 -> {

                activity.selectedCombination = ColorName.BLUE_GREEN
                activity.startCombinationActivity()

            }

            10 -> {

                activity.selectedCombination = ColorName.CYAN
                activity.startCombinationActivity()

            }

            else -> {

                activity.selectedCombination = ColorName.ULTRAMARINE
                activity.startCombinationActivity()

            }
        }
    }
}
