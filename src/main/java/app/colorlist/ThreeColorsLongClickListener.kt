/*
 * Handles a long press on a three-color set. It may vibrate, then opens EditCCActivity with a
 * count of 3, the set's three colors, and the fixed value 500017 in the fourth color slot. The
 * adapter supplies both the host context (through parent) and the compact flag that turns on
 * haptics. Index picks one of three branches that run the same steps, and the handler returns true
 * whether or not an activity was started.
 */
package app.colorlist

import android.content.Context
import android.content.Context.VIBRATOR_SERVICE
import android.content.Intent
import android.os.Build
import android.os.Vibrator
import android.view.View
import haptics.VibrationDuration
import io.github.mimevik.color_wheel.controllers.EditCCActivity

/**
 * Only three colors are captured. The fourth extra is a constant, so the editor always receives
 * all four color keys whatever the set size.
 */
class ThreeColorsLongClickListener(val adapter: ColorSetAdapter, val color1: Int, val color2: Int, val color3: Int, val index: Int) : View.OnLongClickListener {
        /**
         * The return value is the value of the when, true in every branch, which marks the long
         * click as handled.
         */
        override fun onLongClick(v: View?): Boolean {
                // Indexes 0 and 1 have their own branches; 2 and every other value go to else. All
                // three bodies are the same.
                return when(index) {
                        0 -> {
                                // If parent is null, the vibration and the launch are both
                                // skipped, but the press is still reported as handled.
                                adapter.parent?.let {
                                        val context: Context = it.context
                                        // Haptic feedback happens only when the adapter is
                                        // compact.
                                        if (adapter.compact) {
                                                val vibrator = context.getSystemService(VIBRATOR_SERVICE) as Vibrator
                                                // API 26 and newer use the VibrationDuration effect;
                                                // older APIs use a 50 millisecond pulse.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                        vibrator.vibrate(VibrationDuration.effect())
                                                } else {
                                                        vibrator.vibrate(50)
                                                }
                                        }
                                        val intent = Intent(it.context, EditCCActivity::class.java)
                                        // The count of 3 pairs with three real color extras taken
                                        // from the constructor. Slot 4 is given the constant
                                        // below.
                                        intent.putExtra("EXTRA_NUMBER_OF_COLORS", 3)
                                        intent.putExtra("EXTRA_COLOR_1", color1)
                                        intent.putExtra("EXTRA_COLOR_2", color2)
                                        intent.putExtra("EXTRA_COLOR_3", color3)
                                        // 500017 fills the slot beyond the number of colors
                                        intent.putExtra("EXTRA_COLOR_4", 500017)
                                        // The activity is started from the parent's context after
                                        // any vibration request.
                                        it.context.startActivity(intent)
                                }
                                true
                        }
                        1 -> {
                                // Index 1 repeats branch 0 step for step.
                                adapter.parent?.let {
                                        val context: Context = it.context
                                        if (adapter.compact) {
                                                val vibrator = context.getSystemService(VIBRATOR_SERVICE) as Vibrator
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                        vibrator.vibrate(VibrationDuration.effect())
                                                } else {
                                                        vibrator.vibrate(50)
                                                }
                                        }
                                        val intent = Intent(it.context, EditCCActivity::class.java)
                                        intent.putExtra("EXTRA_NUMBER_OF_COLORS", 3)
                                        intent.putExtra("EXTRA_COLOR_1", color1)
                                        intent.putExtra("EXTRA_COLOR_2", color2)
                                        intent.putExtra("EXTRA_COLOR_3", color3)
                                        // This is the same constant as branch 0 for the unused
                                        // fourth slot.
                                        intent.putExtra("EXTRA_COLOR_4", 500017)
                                        it.context.startActivity(intent)
                                }
                                true
                        }
                        else -> {
                                // The else branch covers index 2 and any other value, with the
                                // same result as index 0.
                                adapter.parent?.let {
                                        val context: Context = it.context
                                        if (adapter.compact) {
                                                val vibrator = context.getSystemService(VIBRATOR_SERVICE) as Vibrator
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                        vibrator.vibrate(VibrationDuration.effect())
                                                } else {
                                                        vibrator.vibrate(50)
                                                }
                                        }
                                        val intent = Intent(it.context, EditCCActivity::class.java)
                                        intent.putExtra("EXTRA_NUMBER_OF_COLORS", 3)
                                        intent.putExtra("EXTRA_COLOR_1", color1)
                                        intent.putExtra("EXTRA_COLOR_2", color2)
                                        intent.putExtra("EXTRA_COLOR_3", color3)
                                        intent.putExtra("EXTRA_COLOR_4", 500017)
                                        it.context.startActivity(intent)
                                }
                                true
                        }
                }
        }
}
