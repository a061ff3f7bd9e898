/*
 * Handles the two kinds of tap on the swatches screen. Code 0 opens the background colour popup,
 * anchored to the view that ActivityViews.swatchButton returns, with item clicks sent to
 * ActivityMenuListener under code 4. Every other code leaves the screen. It disables the
 * back_to_drawings button directly by id before dispatching back, rather than calling a
 * setButtonsEnabled method.
 */
package app.listeners

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.view.View
import android.widget.Button
import android.widget.PopupMenu
import haptics.VibrationDuration
import io.github.mimevik.color_wheel.R
import io.github.mimevik.color_wheel.controllers.SwatchesActivity
import views.ActivityViews

class SwatchesClickListener(val activity: SwatchesActivity, val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {

        // Code 0 shows the background colour menu with no vibration; every other code buzzes and
        // then goes back.
        when (action) {
            0 -> {

                val bgColorPopupMenu = PopupMenu(activity, ActivityViews.swatchButton(activity))

                bgColorPopupMenu.menuInflater.inflate(R.menu.swatches_bg_menu, bgColorPopupMenu.menu)

                bgColorPopupMenu.setOnMenuItemClickListener(ActivityMenuListener(activity, 4))

                bgColorPopupMenu.show()

            }

            else -> {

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

                // The view is looked up as a Button, and the one-element list means only that
                // button is disabled; other controls on the screen stay enabled.
                val linearLayout = activity.findViewById<Button>(R.id.back_to_drawings)
                val buttonList = listOf(linearLayout)

                for (button in buttonList) {
                    button.isEnabled = false
                }
                activity.onBackPressedDispatcher.onBackPressed()

            }

        }

    }

}
