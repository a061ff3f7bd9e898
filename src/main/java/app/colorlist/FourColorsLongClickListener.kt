/*
 * Handles a long press on a four-color set in the list: it may vibrate, then opens EditCCActivity
 * with all four colors of the set. The constructor fixes the adapter, the four colors and an
 * index. onLongClick reads adapter.parent for a context and adapter.compact to decide on
 * vibration. It then packs EXTRA_NUMBER_OF_COLORS = 4 and EXTRA_COLOR_1 to EXTRA_COLOR_4 into an
 * explicit Intent and starts it. Every index branch runs the same steps, so the index, negative
 * values included, never changes what happens.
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
 * The colors are vals captured when the listener is made, so the editor receives the colors bound
 * at that time, not whatever the adapter holds when the press happens.
 */
class FourColorsLongClickListener(val adapter: ColorSetAdapter, val color1: Int, val color2: Int, val color3: Int, val color4: Int, val index: Int) : View.OnLongClickListener {
/**
 * The result is always true, which tells the view the long click was handled, even when nothing is
 * launched because the adapter has no parent.
 */
override fun onLongClick(v: View?): Boolean {
        // The when is used as an expression and its value is returned. Index 0, 1 and 2 have their
        // own branches, and the else branch catches 3 and any other value; all four bodies are the
        // same.
        return when (index) {
                0 -> {
                        // With a null parent the whole let block is skipped: no vibration and no
                        // activity, yet the branch still yields true.
                        adapter.parent?.let {
                                val context: Context = it.context
                                // Vibration happens only in compact mode; otherwise the press
                                // opens the editor with no haptic feedback.
                                if (adapter.compact) {
                                        val vibrator = context.getSystemService(VIBRATOR_SERVICE) as Vibrator
                                        // Build.VERSION_CODES.O is API 26, where the effect-based
                                        // vibrate overload exists; earlier devices fall back to a
                                        // plain duration.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                vibrator.vibrate(VibrationDuration.effect())
                                        } else {
                                                // Before API 26 the pulse is a fixed 50
                                                // milliseconds.
                                                vibrator.vibrate(50)
                                        }
                                }
                                // The Intent is built from the same parent context that supplied
                                // the vibrator.
                                val intent = Intent(it.context, EditCCActivity::class.java)
                                // The count 4 matches the four real colors that follow, so no
                                // color slot needs a filler value here.
                                intent.putExtra("EXTRA_NUMBER_OF_COLORS", 4)
                                intent.putExtra("EXTRA_COLOR_1", color1)
                                intent.putExtra("EXTRA_COLOR_2", color2)
                                intent.putExtra("EXTRA_COLOR_3", color3)
                                intent.putExtra("EXTRA_COLOR_4", color4)
                                // The launch is requested after any vibration call, so in compact
                                // mode the buzz is asked for before the editor opens.
                                it.context.startActivity(intent)
                        }
                        true
                }
                // Index 1 runs the same vibrate-then-launch sequence as index 0.
                1 -> {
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
                                intent.putExtra("EXTRA_NUMBER_OF_COLORS", 4)
                                intent.putExtra("EXTRA_COLOR_1", color1)
                                intent.putExtra("EXTRA_COLOR_2", color2)
                                intent.putExtra("EXTRA_COLOR_3", color3)
                                intent.putExtra("EXTRA_COLOR_4", color4)
                                it.context.startActivity(intent)
                        }
                        true
                }
                // Index 2 runs the same sequence; a change to the long-press behaviour has to be
                // repeated in every branch to keep them alike.
                2 -> {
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
                                intent.putExtra("EXTRA_NUMBER_OF_COLORS", 4)
                                intent.putExtra("EXTRA_COLOR_1", color1)
                                intent.putExtra("EXTRA_COLOR_2", color2)
                                intent.putExtra("EXTRA_COLOR_3", color3)
                                intent.putExtra("EXTRA_COLOR_4", color4)
                                it.context.startActivity(intent)
                        }
                        true
                }
                else -> {
                        // Index 3 and any other value, including negatives, land here with the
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
                                intent.putExtra("EXTRA_NUMBER_OF_COLORS", 4)
                                intent.putExtra("EXTRA_COLOR_1", color1)
                                intent.putExtra("EXTRA_COLOR_2", color2)
                                intent.putExtra("EXTRA_COLOR_3", color3)
                                intent.putExtra("EXTRA_COLOR_4", color4)
                                it.context.startActivity(intent)
                        }
                        true
                }
        }
    }
}
