/*
 * Handles a tap on a colour-list row by optionally vibrating and then passing the row's context
 * and stored position to ActivityViews.copyColor. The holder, adapter, position and mode are fixed
 * when the listener is built, so the position is the one captured then and is not read again from
 * the holder on click.
 */
package app.colorlist

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.view.View
import haptics.VibrationDuration
import views.ActivityViews

/**
 * Vibrates, if enabled in [settings], when an item is tapped and then passes the
 * item's colour, [position], to [ActivityViews.copyColor].
 *
 * Both [mode] branches behave the same.
 */
class ClickFeedbackListener(val target : ColorListViewHolder, val settings: ColorListAdapter, val position :Int, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val vh = target
                val context = vh.rootView.context
                // The adapter's showTitles flag is read on every click, so changing it also
                // affects listeners that are already attached.
                if (settings.showTitles) {
                    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // On API 26 and above the effect object from VibrationDuration is used; older
                    // releases fall back to the deprecated one-shot call with a fixed 50 ms
                    // duration.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        @Suppress("DEPRECATION")
                        vibrator.vibrate(50L)
                    }
                }
                // This runs whether or not a vibration happened. The context comes from the
                // holder's root view, and the clicked view v is ignored.
                ActivityViews.copyColor(vh.rootView.context, position)
            }
            else -> {
                val vh = target
                val context = vh.rootView.context
                if (settings.showTitles) {
                    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        @Suppress("DEPRECATION")
                        vibrator.vibrate(50L)
                    }
                }
                ActivityViews.copyColor(vh.rootView.context, position)
            }
        }
    }
}
