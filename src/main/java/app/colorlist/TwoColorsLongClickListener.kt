/*
 * Handles a long press on a two-color set. In compact mode it vibrates, and if the adapter has a
 * parent it opens EditCCActivity with a count of 2, the two colors, and 500017 in slots 3 and 4.
 * Index 0 and every other index run the same steps, and the handler always reports the press as
 * handled.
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
 * Only two colors are captured; slots 3 and 4 of the extras come from a constant instead.
 */
class TwoColorsLongClickListener(val adapter: ColorSetAdapter, val color1: Int, val color2: Int, val index: Int) : View.OnLongClickListener {
        override fun onLongClick(v: View?): Boolean {
                // There are two branches, 0 and else, with the same body. The when's value, always
                // true, is returned.
                return when(index) {
                        0 -> {
                                // If parent is null, the block is skipped and true is still
                                // returned.
                                adapter.parent?.let {
                                        val context: Context = it.context
                                        // Vibration depends on compact. API 26 and newer use the
                                        // VibrationDuration effect; earlier versions use a 50
                                        // millisecond pulse.
                                        if (adapter.compact) {
                                                val vibrator = context.getSystemService(VIBRATOR_SERVICE) as Vibrator
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                        vibrator.vibrate(VibrationDuration.effect())
                                                } else {
                                                        vibrator.vibrate(50)
                                                }
                                        }
                                        val intent = Intent(it.context, EditCCActivity::class.java)
                                        // The count of 2 matches the two real colors that follow.
                                        intent.putExtra("EXTRA_NUMBER_OF_COLORS", 2)
                                        intent.putExtra("EXTRA_COLOR_1", color1)
                                        intent.putExtra("EXTRA_COLOR_2", color2)
                                        // 500017 fills the slots beyond the number of colors
                                        intent.putExtra("EXTRA_COLOR_3", 500017)
                                        intent.putExtra("EXTRA_COLOR_4", 500017)
                                        // The activity is launched from the parent's context after
                                        // any vibration request.
                                        it.context.startActivity(intent)
                                }
                                true
                        }
                        else -> {
                                // Any nonzero index, negatives included, runs this copy of branch
                                // 0.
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
                                        intent.putExtra("EXTRA_NUMBER_OF_COLORS", 2)
                                        intent.putExtra("EXTRA_COLOR_1", color1)
                                        intent.putExtra("EXTRA_COLOR_2", color2)
                                        intent.putExtra("EXTRA_COLOR_3", 500017)
                                        intent.putExtra("EXTRA_COLOR_4", 500017)
                                        it.context.startActivity(intent)
                                }
                                true
                        }
                }
        }
}
