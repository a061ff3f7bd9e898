/*
 * Dispatches taps on the main menu; each button's listener holds an action code that picks the
 * destination screen. Every branch calls setButtonsEnabled(false) on the main activity before
 * startActivity. Only the settings and instructions codes, 0 and 5, buzz first when vibration is
 * on. Codes 6 and 7 both can open DCWActivity and differ in the value they write to the static
 * ColorUtils.altColorModel flag. Code 7 also reads a stored preference that can send it to
 * CCWActivity instead.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Vibrator
import android.view.View
import haptics.VibrationDuration
import io.github.mimevik.color_wheel.controllers.ACWActivity
import io.github.mimevik.color_wheel.controllers.CCWActivity
import io.github.mimevik.color_wheel.controllers.ColorCombinationsActivity
import io.github.mimevik.color_wheel.controllers.ColorMixingActivity
import io.github.mimevik.color_wheel.controllers.ColorPickerActivity
import io.github.mimevik.color_wheel.controllers.CustomHueActivity
import io.github.mimevik.color_wheel.controllers.DCWActivity
import io.github.mimevik.color_wheel.controllers.ImageColorsActivity
import io.github.mimevik.color_wheel.controllers.InstructionsActivity
import io.github.mimevik.color_wheel.controllers.MainActivity
import io.github.mimevik.color_wheel.controllers.SecondMainActivity
import io.github.mimevik.color_wheel.controllers.SettingsActivity
import io.github.mimevik.color_wheel.controllers.SwatchesActivity
import colorutils.ColorUtils

class MainMenuClickListener(val activity: MainActivity, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {

        // The branches are not in numeric order. Codes outside 0 to 10, including negatives, fall
        // to else and open ColorPickerActivity.
        when (action) {
            1 -> {

                // Switching buttons off before the launch is repeated in every branch below.
                activity.setButtonsEnabled(false)
                val intent = Intent(activity, ImageColorsActivity::class.java)
                activity.startActivity(intent)

            }

            2 -> {

                activity.setButtonsEnabled(false)
                val intent = Intent(activity, ColorMixingActivity::class.java)
                activity.startActivity(intent)

            }

            3 -> {

                activity.setButtonsEnabled(false)
                val intent = Intent(activity, CustomHueActivity::class.java)
                activity.startActivity(intent)

            }

            4 -> {

                activity.setButtonsEnabled(false)
                val intent = Intent(activity, SecondMainActivity::class.java)
                activity.startActivity(intent)

            }

            7 -> {

                activity.setButtonsEnabled(false)
                // The non-digital classic wheel replaces the digital one when that preference is set
                val isWithin = !activity.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE).getBoolean("NON_DIGITAL_CLASSIC", false)
                // isWithin is true when NON_DIGITAL_CLASSIC is missing or false in the private
                // "sharedPreferences" file, so with no stored value the tap opens DCWActivity.
                if (isWithin) {
                    val intent = Intent(activity, DCWActivity::class.java)
                    // altColorModel lives in ColorUtils and is set true here and false by code 6,
                    // so when DCWActivity starts it holds whichever of the two was tapped last.
                    ColorUtils.altColorModel = true
                    activity.startActivity(intent)
                } else {
                    val intent = Intent(activity, CCWActivity::class.java)
                    activity.startActivity(intent)
                }

            }

            6 -> {

                activity.setButtonsEnabled(false)
                val intent = Intent(activity, DCWActivity::class.java)
                // Code 6 clears the flag before opening the same activity; without this, an
                // earlier code 7 tap would leave it true.
                ColorUtils.altColorModel = false
                activity.startActivity(intent)

            }

            8 -> {

                activity.setButtonsEnabled(false)
                val intent = Intent(activity, ACWActivity::class.java)
                activity.startActivity(intent)

            }

            9 -> {

                activity.setButtonsEnabled(false)
                val intent = Intent(activity, ColorCombinationsActivity::class.java)
                activity.startActivity(intent)

            }

            10 -> {

                activity.setButtonsEnabled(false)
                val intent = Intent(activity, SwatchesActivity::class.java)
                activity.startActivity(intent)

            }

            5 -> {

                if (activity.isVibrationOn) {
                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // Only this branch and code 0 buzz. On API 26 and up the effect comes from
                    // VibrationDuration; otherwise the deprecated 50 ms call runs.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        @Suppress("DEPRECATION")
                        vibrator.vibrate(50)
                    }
                }

                activity.setButtonsEnabled(false)
                val intent = Intent(activity, InstructionsActivity::class.java)
                activity.startActivity(intent)

            }

            0 -> {

                if (activity.isVibrationOn) {
                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        @Suppress("DEPRECATION")
                        vibrator.vibrate(50)
                    }
                }

                activity.setButtonsEnabled(false)
                val intent = Intent(activity, SettingsActivity::class.java)
                activity.startActivity(intent)

            }

            else -> {

                activity.setButtonsEnabled(false)
                val intent = Intent(activity, ColorPickerActivity::class.java)
                activity.startActivity(intent)

            }

        }

    }

}
