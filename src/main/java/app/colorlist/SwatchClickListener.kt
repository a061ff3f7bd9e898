/*
 * Responds to a tap on a single color swatch in a list row. In compact mode it first gives a short
 * vibration, then passes a context and the swatch's color to ActivityViews.copyColor. The context
 * comes from holder.rootView rather than from the tapped view, so the holder passed in must be the
 * row that owns the swatch. The adapter is consulted only for its compact flag, and it is read at
 * tap time.
 */
package app.colorlist

import android.content.Context
import android.content.Context.VIBRATOR_SERVICE
import android.os.Build
import android.os.Vibrator
import android.view.View
import haptics.VibrationDuration
import views.ActivityViews

/**
 * Forwards a tap on one swatch to ActivityViews.copyColor. All nine index branches and the
 * else branch are identical, so index has no effect.
 */
class SwatchClickListener(val holder: ColorSetViewHolder, val adapter: ColorSetAdapter, val color: Int, val index: Int) : View.OnClickListener {
        /**
         * There is no return value here, unlike the long-click listeners, so there is nothing to
         * consume. The v parameter is never read, and the row's root view supplies the context
         * instead.
         */
        override fun onClick(v: View?) {
                // Indexes 0 through 8 have explicit branches. An index of 9 or more, or a negative
                // one, falls into the else branch.
                when (index) {
                        // This branch handles index 0, and its body is the template that every
                        // other branch repeats word for word.
                        0 -> {
                                // Because the context comes from the row's root view and not from
                                // v, the tap still works if onClick is called with a null view.
                                val context: Context = holder.rootView.context
                                // compact is checked on every tap, so the vibration follows the
                                // adapter's current mode, not its mode when the listener was
                                // created.
                                if (adapter.compact) {
                                        // The Vibrator is fetched fresh on each tap; the as cast
                                        // needs the service to be present for the tap to continue.
                                        val vibrator = context.getSystemService(VIBRATOR_SERVICE) as Vibrator
                                        // From API 26 (O) the effect object from
                                        // VibrationDuration.effect() is used.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                vibrator.vibrate(VibrationDuration.effect())
                                        } else {
                                                // Below API 26 a fixed 50 millisecond pulse stands
                                                // in for that effect.
                                                vibrator.vibrate(50)
                                        }
                                }
                                // The color captured at bind time is copied whether or not a
                                // vibration was made. The copy comes after the vibration request,
                                // so the feedback is triggered first.
                                ActivityViews.copyColor(holder.rootView.context, color)
                        }
                        // Index 1 runs the same vibrate-then-copy steps as index 0. Any change to
                        // tap behaviour must be made in each branch to keep swatches consistent.
                        1 -> {
                                val context: Context = holder.rootView.context
                                if (adapter.compact) {
                                        val vibrator = context.getSystemService(VIBRATOR_SERVICE) as Vibrator
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                vibrator.vibrate(VibrationDuration.effect())
                                        } else {
                                                vibrator.vibrate(50)
                                        }
                                }
                                ActivityViews.copyColor(holder.rootView.context, color)
                        }
                        // Index 2 gives the same result as index 0.
                        2 -> {
                                val context: Context = holder.rootView.context
                                if (adapter.compact) {
                                        val vibrator = context.getSystemService(VIBRATOR_SERVICE) as Vibrator
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                vibrator.vibrate(VibrationDuration.effect())
                                        } else {
                                                vibrator.vibrate(50)
                                        }
                                }
                                ActivityViews.copyColor(holder.rootView.context, color)
                        }
                        // Index 3 gives the same result as index 0.
                        3 -> {
                                val context: Context = holder.rootView.context
                                if (adapter.compact) {
                                        val vibrator = context.getSystemService(VIBRATOR_SERVICE) as Vibrator
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                vibrator.vibrate(VibrationDuration.effect())
                                        } else {
                                                vibrator.vibrate(50)
                                        }
                                }
                                ActivityViews.copyColor(holder.rootView.context, color)
                        }
                        // Index 4 gives the same result as index 0.
                        4 -> {
                                val context: Context = holder.rootView.context
                                if (adapter.compact) {
                                        val vibrator = context.getSystemService(VIBRATOR_SERVICE) as Vibrator
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                vibrator.vibrate(VibrationDuration.effect())
                                        } else {
                                                vibrator.vibrate(50)
                                        }
                                }
                                ActivityViews.copyColor(holder.rootView.context, color)
                        }
                        // Index 5 gives the same result as index 0.
                        5 -> {
                                val context: Context = holder.rootView.context
                                if (adapter.compact) {
                                        val vibrator = context.getSystemService(VIBRATOR_SERVICE) as Vibrator
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                vibrator.vibrate(VibrationDuration.effect())
                                        } else {
                                                vibrator.vibrate(50)
                                        }
                                }
                                ActivityViews.copyColor(holder.rootView.context, color)
                        }
                        // Index 6 gives the same result as index 0.
                        6 -> {
                                val context: Context = holder.rootView.context
                                if (adapter.compact) {
                                        val vibrator = context.getSystemService(VIBRATOR_SERVICE) as Vibrator
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                vibrator.vibrate(VibrationDuration.effect())
                                        } else {
                                                vibrator.vibrate(50)
                                        }
                                }
                                ActivityViews.copyColor(holder.rootView.context, color)
                        }
                        // Index 7 gives the same result as index 0.
                        7 -> {
                                val context: Context = holder.rootView.context
                                if (adapter.compact) {
                                        val vibrator = context.getSystemService(VIBRATOR_SERVICE) as Vibrator
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                vibrator.vibrate(VibrationDuration.effect())
                                        } else {
                                                vibrator.vibrate(50)
                                        }
                                }
                                ActivityViews.copyColor(holder.rootView.context, color)
                        }
                        // Index 8 is the last explicit branch and gives the same result as index
                        // 0.
                        8 -> {
                                val context: Context = holder.rootView.context
                                if (adapter.compact) {
                                        val vibrator = context.getSystemService(VIBRATOR_SERVICE) as Vibrator
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                vibrator.vibrate(VibrationDuration.effect())
                                        } else {
                                                vibrator.vibrate(50)
                                        }
                                }
                                ActivityViews.copyColor(holder.rootView.context, color)
                        }
                        else -> {
                                // This branch is reached for index 9 and above and for negatives.
                                // Since the body matches the others, an unexpected index still
                                // vibrates in compact mode and copies the color.
                                val context: Context = holder.rootView.context
                                if (adapter.compact) {
                                        val vibrator = context.getSystemService(VIBRATOR_SERVICE) as Vibrator
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                vibrator.vibrate(VibrationDuration.effect())
                                        } else {
                                                vibrator.vibrate(50)
                                        }
                                }
                                ActivityViews.copyColor(holder.rootView.context, color)
                        }
                }
        }

}
