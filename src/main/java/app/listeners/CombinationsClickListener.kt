package app.listeners

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.view.View
import android.widget.ImageButton
import android.widget.PopupMenu
import dialogs.TipsDialog
import haptics.VibrationDuration
import io.github.mimevik.color_wheel.R
import io.github.mimevik.color_wheel.controllers.ColorCombinationsActivity
import views.ActivityViews

/**
 * Gestiona clics para la pantalla de combinaciones de colores.
 * */
class CombinationsClickListener(
        private val activity: ColorCombinationsActivity,
        private val ui: Int,
) : View.OnClickListener
{
    override fun onClick(v: View?)
    {
        // ui picks the action: 0 goes back, 1 shows instructions, and any other value opens the
        // menu of lists.
        when(ui)
        {
            0 ->
            {
                if (activity.vibrationOn)
                {
                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        vibrator.vibrate(VibrationDuration.effect())
                    else
                        @Suppress("DEPRECATION")
                        vibrator.vibrate(50)
                }
                val mainLayout = activity
                        .findViewById<ImageButton>(R.id.button_back_cc)
                // The back button is disabled before going back, so a second tap cannot go back
                // twice; onResume enables it again.
                for (b in listOf(mainLayout))
                    b.isEnabled = false
                activity.onBackPressedDispatcher.onBackPressed()
            }
            1 ->
            {
                TipsDialog.show(activity,
                                activity.getString(R.string.combinations_instructions),
                                activity.getString(R.string.information))
            }
            else ->
            {
                val popup = PopupMenu(activity, ActivityViews.findHeaderText(activity))
                popup.menuInflater.inflate(R.menu.combinations_menu, popup.menu)
                // Kind 1 makes ActivityMenuListener treat the host as ColorCombinationsActivity
                // and send the chosen count to CombinationsRunnable.
                popup.setOnMenuItemClickListener(ActivityMenuListener(activity, 1))
                popup.show()
            }
        }
    }
}
