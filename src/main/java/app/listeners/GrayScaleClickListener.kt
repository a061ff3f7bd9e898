/*
 * Handles taps on the buttons of the GrayScaleActivity screen, each listener bound to one position
 * number given at construction. Position 0 gives an optional haptic pulse, disables the exit
 * button and then triggers the activity's back handling. Every other position resolves one fixed
 * colour resource id through getColor, pulses when isVibrationOn is set, and passes the colour to
 * ActivityViews.copyColor. Within each branch the order is the same: first the colour is resolved,
 * then the device vibrates, then the colour is copied. Positions 11 and above, and any negative
 * value, all reach the else branch and copy the same colour.
 */
package app.listeners

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.view.View
import android.widget.Button
import haptics.VibrationDuration
import views.ActivityViews
import io.github.mimevik.color_wheel.R
import io.github.mimevik.color_wheel.controllers.GrayScaleActivity

/**
 * The clicked view v is ignored; the constructor's position is the only input that selects a
 * branch, so buttons wired with the same position behave identically.
 */
class GrayScaleClickListener(
        val activity: GrayScaleActivity, val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Ten colour positions, 1 to 10, are named; 11 and any value not listed fall to else.
        when (position) {
            // Exit path: pulse when enabled, turn the exit button off, then dispatch back.
            LOAD_ADS -> {
                if (activity.isVibrationOn) {
                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // Vibrate for 50 milliseconds
                    if (Build.VERSION.SDK_INT >= 26) {
                        // On API 26 and later the vibrator receives the effect from
                        // VibrationDuration.effect(); below that it falls back to the deprecated
                        // 50 ms duration overload.
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        vibrator.vibrate(50)
                    }
                }
                // A list with a single button, the exit button, is disabled before going back so
                // it cannot be pressed again; onResume enables it again.
                val colorViewList: List<Button> = listOf(activity.findViewById<Button>(R.id.b_button_exitButton))
                // Disabling happens before the back dispatch, so the button is already off when
                // back handling runs.
                for (colorView in colorViewList) {
                    colorView.setEnabled(false)
                }
                activity.onBackPressedDispatcher.onBackPressed()
            } // end case 0
            // For position 1, Context.getColor turns the integer resource id into a packed ARGB
            // colour int, and that int is what copyColor receives.
            VIOLET_DARK -> {
                val color = activity.getColor(2131034899)
                if (activity.isVibrationOn) {
                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // Vibrate for 50 milliseconds
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        vibrator.vibrate(50)
                    }
                }
                ActivityViews.copyColor(activity, color)
            }
            // Position 2 follows the same resolve, vibrate, copy order with its own resource id.
            VIOLET_DARKEST -> {
                val color = activity.getColor(2131034898)
                if (activity.isVibrationOn) {
                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // Vibrate for 50 milliseconds
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        vibrator.vibrate(50)
                    }
                }
                ActivityViews.copyColor(activity, color)
            }
            // Position 3 differs from the cases around it only in the id passed to getColor.
            VIOLET_HEART -> {
                val color = activity.getColor(2131034897)
                if (activity.isVibrationOn) {
                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // Vibrate for 50 milliseconds
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        vibrator.vibrate(50)
                    }
                }
                ActivityViews.copyColor(activity, color)
            }
            // Position 4 copies its own resource colour; nothing from the activity's state other
            // than isVibrationOn is read.
            GREEN -> {
                val color = activity.getColor(2131034895)
                if (activity.isVibrationOn) {
                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // Vibrate for 50 milliseconds
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        vibrator.vibrate(50)
                    }
                }
                ActivityViews.copyColor(activity, color)
            }
            // Position 5: the same three steps with a different id.
            BLUE -> {
                val color = activity.getColor(2131034896)
                if (activity.isVibrationOn) {
                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // Vibrate for 50 milliseconds
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        vibrator.vibrate(50)
                    }
                }
                ActivityViews.copyColor(activity, color)
            }
            // Position 6: colour resolved before the optional pulse, then copied.
            ORANGE -> {
                val color = activity.getColor(2131034905)
                if (activity.isVibrationOn) {
                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // Vibrate for 50 milliseconds
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        vibrator.vibrate(50)
                    }
                }
                ActivityViews.copyColor(activity, color)
            }
            // Position 7: the same pattern, its own id.
            PINK -> {
                val color = activity.getColor(2131034904)
                if (activity.isVibrationOn) {
                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // Vibrate for 50 milliseconds
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        vibrator.vibrate(50)
                    }
                }
                ActivityViews.copyColor(activity, color)
            }
            // Position 8 reads its id through getColor, like every other colour case.
            PURPLE -> {
                val color = activity.getColor(2131034903)
                if (activity.isVibrationOn) {
                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // Vibrate for 50 milliseconds
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        vibrator.vibrate(50)
                    }
                }
                ActivityViews.copyColor(activity, color)
            }
            // Position 9: only the resource id changes from the neighbouring branches.
            CYAN -> {
                val color = activity.getColor(2131034902)
                if (activity.isVibrationOn) {
                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // Vibrate for 50 milliseconds
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        vibrator.vibrate(50)
                    }
                }
                ActivityViews.copyColor(activity, color)
            }
            // Position 10 is the last named colour position.
            DARK_GREEN -> {
                val color = activity.getColor(2131034901)
                if (activity.isVibrationOn) {
                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // Vibrate for 50 milliseconds
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        vibrator.vibrate(50)
                    }
                }
                ActivityViews.copyColor(activity, color)
            }
            else -> {
                val color = activity.getColor(2131034900)
                if (activity.isVibrationOn) {
                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // Vibrate for 50 milliseconds
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        vibrator.vibrate(50)
                    }
                }
                ActivityViews.copyColor(activity, color)
            }
        }
    }

    /**
     * Names positions 0 to 10 only; position 11 is left unnamed and is handled by onClick's else
     * branch.
     */
    companion object {

        private const val LOAD_ADS = 0

        private const val VIOLET_DARK = 1

        private const val VIOLET_DARKEST = 2

        private const val VIOLET_HEART = 3

        private const val GREEN = 4

        private const val BLUE = 5

        private const val ORANGE = 6

        private const val PINK = 7

        private const val PURPLE = 8

        private const val CYAN = 9

        private const val DARK_GREEN = 10

    }
}
