package app.listeners

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.view.View
import haptics.VibrationDuration
import io.github.mimevik.color_wheel.controllers.ChartActivity
import views.ActivityViews

/**
 * Click handler of the chart screen: position 1 is the back button; the others are the colour
 * labels, one code per label and colour count (0 for one colour; 2-3, 4-6 and 7-10 for two, three
 * and four), and copy that label's colour.
 */
class ChartClickListener(
        val activity: ChartActivity,
        val position: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // A 50 ms buzz when vibration is on. VibrationEffect exists only from API 26 (O), so older
        // devices use the plain duration call.
        if (activity.vibrationOn) {
            val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationDuration.effect())
            } else {
                vibrator.vibrate(50)
            }
        }
        // Positions 0, 2, 4 and 7 are the first label of each colour count. Every position not
        // listed, 10 among them, copies the fourth colour.
        when (position) {
            1 -> activity.onBackPressedDispatcher.onBackPressed()
            0, 2, 4, 7 -> ActivityViews.copyColor(activity, activity.color1)
            3, 5, 8 -> ActivityViews.copyColor(activity, activity.color2)
            6, 9 -> ActivityViews.copyColor(activity, activity.color3)
            else -> ActivityViews.copyColor(activity, activity.color4)
        }
    }
}
