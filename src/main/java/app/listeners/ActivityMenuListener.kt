/*
 * Routes a popup menu selection to the screen that showed the menu, with kind choosing the
 * activity type that host is cast to: 0 CCW, 1 color combinations, 2 DCW, 3 EditCC, and any other
 * value swatches. On the two wheel screens it changes the harmony on the activity or on its color
 * wheel view, then redraws and relabels. On combinations and swatches it posts a Runnable built
 * from the chosen index, and on EditCC it launches ChartActivity with the current colors. Each
 * branch casts host with as, so a kind paired with the wrong activity throws ClassCastException on
 * the first tap.
 */
package app.listeners

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import haptics.VibrationDuration
import views.ActivityViews
import io.github.mimevik.color_wheel.R
import io.github.mimevik.color_wheel.controllers.CCWActivity
import io.github.mimevik.color_wheel.controllers.ChartActivity
import io.github.mimevik.color_wheel.controllers.ColorCombinationsActivity
import io.github.mimevik.color_wheel.controllers.DCWActivity
import io.github.mimevik.color_wheel.controllers.EditCCActivity
import io.github.mimevik.color_wheel.controllers.SwatchesActivity
import ui.activity.EdgeToEdgeActivity
import colorutils.ColorUtils
import android.content.Intent

/**
 * Gestiona clics en el menú desplegable.
 * */
class ActivityMenuListener(
        private val host: EdgeToEdgeActivity,
        private val kind: Int,
) : PopupMenu.OnMenuItemClickListener
{
    // PopupMenu calls this on each item tap. The item id is matched only inside the branch for
    // this listener's kind, so an id from another screen's menu is ignored there.
    override fun onMenuItemClick(item: MenuItem): Boolean
    {
        when(kind)
        {
            // CCW
            0 ->
            {
                // Throws ClassCastException if this listener was built with kind 0 for any
                // activity other than CCWActivity.
                val activity = host as CCWActivity

                // Each case swaps the harmony icon, then stores the scheme and outputMode on the
                // activity, all before updateColors runs below. An unmatched id leaves all three
                // unchanged.
                when (item.itemId) {
                    R.id.ccw_complementary_mode -> {
                        ColorUtils.harmonyIcon(activity).setImageResource(R.drawable.complementary_divided)
                        activity.colorScheme = HarmonyType.complementary;
                        activity.outputMode = 2;
                    }
                    R.id.ccw_analogous_mode -> {
                        ColorUtils.harmonyIcon(activity).setImageResource(R.drawable.analogous_divided)
                        activity.colorScheme = HarmonyType.analogous;
                        activity.outputMode = 3;
                    }
                    R.id.ccw_triad_mode -> {
                        ColorUtils.harmonyIcon(activity).setImageResource(R.drawable.triad_divided)
                        activity.colorScheme = HarmonyType.triad;
                        activity.outputMode = 3;
                    }
                    R.id.ccw_split_complementary_mode -> {
                        ColorUtils.harmonyIcon(activity).setImageResource(R.drawable.split_complementary_divided)
                        activity.colorScheme = HarmonyType.split_complementary;
                        activity.outputMode = 3;
                    }
                    R.id.ccw_tetradic_mode -> {
                        ColorUtils.harmonyIcon(activity).setImageResource(R.drawable.tetradic_divided)
                        activity.colorScheme = HarmonyType.tetradic;
                        activity.outputMode = 4;
                    }
                    R.id.ccw_square_mode -> {
                        ColorUtils.harmonyIcon(activity).setImageResource(R.drawable.square_divided)
                        activity.colorScheme = HarmonyType.square;
                        activity.outputMode = 4;
                    }
                }
                // Runs after the when on every tap, including ids that matched no case. The label
                // then takes the tapped item's title whether or not the scheme changed.
                activity.updateColors();
                ColorUtils.harmonyLabel(activity).text = item.title;
            }
            // Combinaciones de colores
            1 ->
            {
                // CombinationsClickListener builds this listener with kind 1 and a
                // ColorCombinationsActivity, which matches this cast.
                val activity = host as ColorCombinationsActivity

                when (item.itemId) {
                    // 3, 4 and 5 show the preset, custom and saved lists. Posting through
                    // runOnUiThread runs the work straight away when already on the main thread.
                    R.id.three -> activity.runOnUiThread(CombinationsRunnable(activity,3))
                    R.id.four -> activity.runOnUiThread(CombinationsRunnable(activity,4))
                    R.id.five -> activity.runOnUiThread(CombinationsRunnable(activity,5))
                }
            }
            // DCW
            2 ->
            {
                // Throws ClassCastException unless kind 2 was paired with a DCWActivity.
                val activity = host as DCWActivity

                when (item.itemId) {
                    // Only the wheel's mode changes here. Everything after reads it back with
                    // getModeNow, so an unmatched id re-applies the current mode's bar settings.
                    R.id.complementary_mode -> ActivityViews.colorWheel(activity).setModeNow(ColorHarmonyMode.complementary)
                    R.id.analogous_mode -> ActivityViews.colorWheel(activity).setModeNow(ColorHarmonyMode.analogous)
                    R.id.triad_mode -> ActivityViews.colorWheel(activity).setModeNow(ColorHarmonyMode.triad)
                    R.id.split_complementary_mode -> ActivityViews.colorWheel(activity).setModeNow(ColorHarmonyMode.splitComplementary)
                    R.id.tetradic_mode -> ActivityViews.colorWheel(activity).setModeNow(ColorHarmonyMode.tetradic)
                    R.id.square_mode -> ActivityViews.colorWheel(activity).setModeNow(ColorHarmonyMode.square)
                    R.id.abstract_mode -> ActivityViews.colorWheel(activity).setModeNow(ColorHarmonyMode.abstractMode)
                }

                // mostrar la barra si el modo tiene una barra, de lo contrario ocultarla
                when (ActivityViews.colorWheel(activity).getModeNow()) {
                    // The modes listed here use the offset bar. INVISIBLE for the others hides the
                    // bar but keeps its layout space, so the controls around it do not shift.
                    ColorHarmonyMode.analogous, ColorHarmonyMode.abstractMode,
                    ColorHarmonyMode.splitComplementary, ColorHarmonyMode.tetradic ->
                        ActivityViews.offsetSeekBar(activity).visibility = View.VISIBLE
                    ColorHarmonyMode.complementary, ColorHarmonyMode.triad, ColorHarmonyMode.square ->
                        ActivityViews.offsetSeekBar(activity).visibility = View.INVISIBLE
                }

                // Sets the bar's range for the modes that have one. The max is sliderRange +
                // sliderOffset, e.g. analogous gives 45 + 30 = 75 and split complementary 30 + 30
                // = 60.
                when (ActivityViews.colorWheel(activity).getModeNow()) {
                    // Complementary, triad and square leave sliderRange and sliderOffset as the
                    // previous mode set them.
                    ColorHarmonyMode.complementary -> {}
                    ColorHarmonyMode.analogous -> {
                        activity.sliderRange = 45
                        activity.sliderOffset = 30
                        ActivityViews.offsetSeekBar(activity).max = activity.sliderRange + activity.sliderOffset
                    }
                    ColorHarmonyMode.triad -> {}
                    ColorHarmonyMode.splitComplementary -> {
                        activity.sliderRange = 30
                        activity.sliderOffset = 30
                        ActivityViews.offsetSeekBar(activity).max = activity.sliderRange + activity.sliderOffset
                    }
                    ColorHarmonyMode.tetradic -> {
                        activity.sliderRange = 30
                        activity.sliderOffset = 60
                        ActivityViews.offsetSeekBar(activity).max = activity.sliderRange + activity.sliderOffset
                    }
                    ColorHarmonyMode.square -> {}
                    // With sliderRange 0 the max is 0 + 60 = 60, equal to the offset, so the
                    // progress set below puts the thumb at the end of the bar.
                    ColorHarmonyMode.abstractMode -> {
                        activity.sliderRange = 0
                        activity.sliderOffset = 60
                        ActivityViews.offsetSeekBar(activity).max = activity.sliderRange + activity.sliderOffset
                    }
                }

                // Progress starts at sliderOffset, e.g. 30 of 75 for analogous and 60 of 90 for
                // tetradic. For modes with a hidden bar this reuses whatever offset was stored
                // last.
                ActivityViews.offsetSeekBar(activity).progress = activity.sliderOffset
                // invalidate only schedules a redraw, so the hues updated on the next line are in
                // place when the wheel draws.
                ActivityViews.colorWheel(activity).invalidate()
                ActivityViews.colorWheel(activity).updateHues()
                activity.refreshColors()
                // The mode button shows the tapped item's title, even for an id that no case above
                // matched.
                ActivityViews.modeButton(activity).text = item.title
            }
            // EditCC
            3 ->
            {
                // Throws ClassCastException unless kind 3 was paired with an EditCCActivity.
                val activity = host as EditCCActivity
                when(item.itemId){
                    R.id.generate_chart -> {
                        // Vibrates only when the activity's vibration setting is on; the chart
                        // opens either way.
                        if (activity.vibrationOn) {
                            val v = activity
                                    .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // On API 26 and above, the effect comes from VibrationDuration.
                                // Older devices fall back to a fixed 50 ms.
                                v.vibrate(VibrationDuration.effect())
                            } else {
                                //deprecated in API 26
                                v.vibrate(50)
                            }
                        }
                        // Disables the activity's buttons before the chart activity is started.
                        activity.setButtonsEnabled(false)
                        val chartIntent = Intent(activity, ChartActivity::class.java)
                        // ChartActivity gets the color count and all four color slots on every
                        // launch, whatever the count is. The keys are plain strings, so the
                        // reading side must use the same spelling.
                        chartIntent.putExtra("EXTRA_NUMBER_OF_COLORS", activity.colorCount)
                        chartIntent.putExtra("EXTRA_COLOR_1", activity.color1)
                        chartIntent.putExtra("EXTRA_COLOR_2", activity.color2)
                        chartIntent.putExtra("EXTRA_COLOR_3", activity.color3)
                        chartIntent.putExtra("EXTRA_COLOR_4", activity.color4)
                        activity.startActivity(chartIntent)
                    }
                }
            }
            // Muestras
            else ->
            {
                // Any kind other than 0 to 3 lands here, so it must come with a SwatchesActivity
                // host.
                val activity = host as SwatchesActivity
                when (item.itemId) {
                    // Each menu id maps to the index passed to SwatchesRunnable. runOnUiThread
                    // runs it at once when called on the main thread, as menu callbacks are.
                    R.id.default_value -> activity.runOnUiThread(SwatchesRunnable(activity,0))
                    R.id.animals -> activity.runOnUiThread(SwatchesRunnable(activity,1))
                    R.id.art -> activity.runOnUiThread(SwatchesRunnable(activity,2))
                    R.id.autumn -> activity.runOnUiThread(SwatchesRunnable(activity,3))
                    R.id.ocean_colors -> activity.runOnUiThread(SwatchesRunnable(activity,4))
                    R.id.friendly -> activity.runOnUiThread(SwatchesRunnable(activity,5))
                    R.id.neon -> activity.runOnUiThread(SwatchesRunnable(activity,6))
                    R.id.gems -> activity.runOnUiThread(SwatchesRunnable(activity,7))
                    R.id.summer -> activity.runOnUiThread(SwatchesRunnable(activity,9))
                }
            }
        }
        // Returning true tells PopupMenu the click was handled, for every kind and every id,
        // matched or not.
        return true
    }
}
