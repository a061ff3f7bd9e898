package app.listeners

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.view.View
import android.widget.ImageButton
import android.widget.PopupMenu
import compat.VibrationDuration
import io.github.mimevik.color_wheel.R
import io.github.mimevik.color_wheel.controllers.ColorCombinationsActivity
import views.ActivityViews
import helpers.ActivityHelpers
import collections.ArrayUtils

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
        // ui picks the action: 0 generates new combinations, 1 shows instructions, and any other
        // value opens the colour-count menu.
        when(ui)
        {
            0 ->
            {
                if (activity.isVibrationOn)
                {
                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        vibrator.vibrate(VibrationDuration.duration())
                    else
                        @Suppress("DEPRECATION")
                        vibrator.vibrate(50)
                }
                val mainLayout = activity
                        .findViewById<ImageButton>(R.id.main_layout)
                // Every button in the main layout is disabled before refresh, so taps cannot start
                // another refresh while one is running. The presenter or activity must enable them
                // again.
                for (b in ArrayUtils.buttonsOf(mainLayout))
                    b.isEnabled = false
                activity.presenter().refresh()
            }
            1 ->
            {
                ActivityViews
                        .showDialog(activity,
                                activity.getString(R.string.information),
                                activity.getString(R.string.combinations_instructions))
            }
            else ->
            {
                val popup = PopupMenu(activity, ActivityHelpers.menuAnchor(activity))
                popup.menuInflater.inflate(R.menu.combinations_menu, popup.menu)
                // Kind 1 makes ActivityMenuListener treat the host as ColorCombinationsActivity
                // and send the chosen count to CombinationsRunnable.
                popup.setOnMenuItemClickListener(ActivityMenuListener(activity, 1))
                popup.show()
            }
        }
    }
}
