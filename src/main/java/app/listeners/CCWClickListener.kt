/*
 * Routes taps on the classic colour wheel screen; each listener carries a fixed action code chosen
 * when its button is wired. Depending on the code, it opens a popup menu whose item clicks go to
 * ActivityMenuListener, or shows tips matched to the activity's current colorScheme. Other codes
 * go back, open EditCCActivity with the current swatch colours, or open ACWActivity. The
 * navigating branches buzz when vibration is on and call setButtonsEnabled(false) on the activity
 * before leaving. The menu and tips branches do neither.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Vibrator
import android.view.View
import android.widget.PopupMenu
import dialogs.TipsDialog
import haptics.VibrationDuration
import io.github.mimevik.color_wheel.R
import io.github.mimevik.color_wheel.controllers.ACWActivity
import io.github.mimevik.color_wheel.controllers.CCWActivity
import io.github.mimevik.color_wheel.controllers.EditCCActivity
import colorutils.ColorUtils

class CCWClickListener(val activity: CCWActivity, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {

        // Code 0 opens the menu, 1 shows tips for the current scheme, 2 goes back, 3 opens the
        // editor, and any other code opens ACWActivity.
        when (action) {

            0 -> {

                // The menu is anchored to whichever view ColorUtils.getMenuAnchor returns for this
                // activity, so it pops up next to that view.
                val menuPopupMenu = PopupMenu(activity, ColorUtils.getMenuAnchor(activity))

                menuPopupMenu.menuInflater.inflate(R.menu.artist_ccw_menu, menuPopupMenu.menu)

                // The code 0 tells ActivityMenuListener which menu its item clicks come from; the
                // swatches screen passes 4 for its own menu.
                menuPopupMenu.setOnMenuItemClickListener(ActivityMenuListener(activity, 0))

                menuPopupMenu.show()

            }

            1 -> {

                // The choice depends on the enum ordinal, not the constant name. Ordinals 0 to 5
                // map to greens, cyans, violets, ultramarines, reds and yellows in declaration
                // order, so reordering the enum changes which tips appear. An ordinal of 6 or more
                // reaches the else branch and throws NoWhenBranchMatchedException.
                when (activity.colorScheme.ordinal) {
                    0 -> {
                        val tips = activity.getString(R.string.artist_greens_tips)
                        val title = activity.getString(R.string.artist_greens_title)
                        TipsDialog.show(
                            activity,
                            tips,
                            title
                        )
                    }

                    1 -> {
                        val tips = activity.getString(R.string.artist_cyans_tips)
                        val title = activity.getString(R.string.artist_cyans_title)
                        TipsDialog.show(
                            activity,
                            tips,
                            title
                        )
                    }

                    2 -> {
                        val tips = activity.getString(R.string.artist_violets_tips)
                        val title = activity.getString(R.string.artist_violets_title)
                        TipsDialog.show(
                            activity,
                            tips,
                            title
                        )
                    }

                    3 -> {
                        val tips = activity.getString(R.string.artist_ultramarines_tips)
                        val title = activity.getString(R.string.artist_ultramarines_title)
                        TipsDialog.show(
                            activity,
                            tips,
                            title
                        )
                    }

                    4 -> {
                        val tips = activity.getString(R.string.artist_reds_tips)
                        val title = activity.getString(R.string.artist_reds_title)
                        TipsDialog.show(
                            activity,
                            tips,
                            title
                        )
                    }

                    5 -> {
                        val tips = activity.getString(R.string.artist_yellows_tips)
                        val title = activity.getString(R.string.artist_yellows_title)
                        TipsDialog.show(
                            activity,
                            tips,
                            title
                        )
                    }

                    else -> throw NoWhenBranchMatchedException()
                }

            }

            2 -> {

                if (activity.vibrationOn) {
                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // On API 26 and up the VibrationEffect comes from VibrationDuration; earlier
                    // versions use the deprecated vibrate call with 50 ms.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        @Suppress("DEPRECATION")
                        vibrator.vibrate(50)
                    }
                }

                // Buttons are switched off before going back, the same order the editor and wheel
                // branches keep before starting their activity.
                activity.setButtonsEnabled(false)
                activity.onBackPressedDispatcher.onBackPressed()

            }

            3 -> {

                if (activity.vibrationOn) {
                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        @Suppress("DEPRECATION")
                        vibrator.vibrate(50)
                    }
                }

                activity.setButtonsEnabled(false)
                val intent = Intent(activity, EditCCActivity::class.java)
                // outputMode is sent under the number-of-colours key. All four swatch ARGB values
                // are sent regardless of that count, so the editor always receives every slot.
                intent.putExtra("EXTRA_NUMBER_OF_COLORS", activity.outputMode)
                intent.putExtra("EXTRA_COLOR_1", activity.firstSwatchArgb)
                intent.putExtra("EXTRA_COLOR_2", activity.secondSwatchArgb)
                intent.putExtra("EXTRA_COLOR_3", activity.thirdSwatchArgb)
                intent.putExtra("EXTRA_COLOR_4", activity.fourthSwatchArgb)
                activity.startActivity(intent)

            }

            else -> {

                if (activity.vibrationOn) {
                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        @Suppress("DEPRECATION")
                        vibrator.vibrate(50)
                    }
                }

                activity.setButtonsEnabled(false)
                // Any code other than 0 to 3 lands here and opens the artist wheel with no extras.
                val intent = Intent(activity, ACWActivity::class.java)
                activity.startActivity(intent)

            }
        }
    }
}
