/*
 * Runs a colour-harmony screen in which a hue wheel (HSLColorPicker) and saturation and brightness
 * bars produce up to four related colours. Those colours are shown as twelve swatches, four text
 * labels and overlay "shadow" views that mark where one colour gives way to the next. The hue
 * listener set in onCreate, a mode choice and an imported colour each end in updateColors, which
 * recomputes color1..color4 from the picker's hue components and the shared saturation and
 * brightness, repaints, and then rebuilds the shadows. The companion object holds the click
 * handlers as functions that take the activity explicitly and work through its public fields.
 * Lifecycle order matters: onCreate wires listeners, onStart draws and may import a stored colour,
 * onResume re-enables buttons and schedules the shadow layout, and onStop may store color1.
 */
package io.github.mimevik.color_wheel.Controllers

import a.b.k.b0
import a.b.k.e0
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.PopupMenu
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import b.e.a.e.b_2
import com.madrapps.pikolo.HSLColorPicker
import io.github.mimevik.color_wheel.R
import wheel.app.common.base.AppIds
import wheel.app.common.base.colors.ColorFormatterHelper
import wheel.app.common.base.feedback.VibrationFeedback
import wheel.app.common.base.navigation.ColorNavigator
import wheel.app.common.base.picker.AngleSeekListener
import wheel.app.common.base.picker.BrightnessSeekListener
import wheel.app.common.base.picker.BrightnessSeekListenerClassic
import wheel.app.common.base.picker.ColorMode
import wheel.app.common.base.picker.ModeMenuListener
import wheel.app.common.base.picker.SaturationSeekListener
import wheel.app.common.base.picker.SaturationSeekListenerClassic

class DCWActivity : b0() {
    /**
     * Handlers here take the activity as an explicit argument, so they can be called with any
     * DCWActivity instance. They keep no state of their own and work only through the activity's
     * public fields and views.
     */
    companion object{
        /**
         * Applies a mode chosen from the popup, then configures the angle bar and redraws. Items
         * modeNow1..modeNow7 map in order to complementary, analogous, triad, split complementary,
         * tetradic, square and abstract. An unknown item leaves the mode unchanged but still runs
         * the rest, so the bar, colours and button title are refreshed. Always returns true, so
         * the click counts as handled.
         */
        fun onModeMenuItemSelected(act:DCWActivity,item: MenuItem):Boolean{
            when (item.itemId) {
                R.id.modeNow1 -> act.findViewById<HSLColorPicker>(AppIds.color_picker).modeNow = ColorMode.complementary
                R.id.modeNow2 -> act.findViewById<HSLColorPicker>(AppIds.color_picker).modeNow = ColorMode.analogous
                R.id.modeNow3 -> act.findViewById<HSLColorPicker>(AppIds.color_picker).modeNow = ColorMode.triad
                R.id.modeNow4 -> act.findViewById<HSLColorPicker>(AppIds.color_picker).modeNow = ColorMode.splitComplementary
                R.id.modeNow5 -> act.findViewById<HSLColorPicker>(AppIds.color_picker).modeNow = ColorMode.tetradic
                R.id.modeNow6 -> act.findViewById<HSLColorPicker>(AppIds.color_picker).modeNow = ColorMode.square
                R.id.modeNow7 -> act.findViewById<HSLColorPicker>(AppIds.color_picker).modeNow = ColorMode.abstractMode
                else -> {}
            }
            // Only the four modes with an adjustable spread show the angle bar; complementary,
            // triad and square hide it.
            when (act.findViewById<HSLColorPicker>(AppIds.color_picker).modeNow) {
                ColorMode.analogous -> act.findViewById<SeekBar>(AppIds.seekBar_dcw_angle).visibility = View.VISIBLE
                ColorMode.splitComplementary -> act.findViewById<SeekBar>(AppIds.seekBar_dcw_angle).visibility = View.VISIBLE
                ColorMode.tetradic -> act.findViewById<SeekBar>(AppIds.seekBar_dcw_angle).visibility = View.VISIBLE
                ColorMode.abstractMode -> act.findViewById<SeekBar>(AppIds.seekBar_dcw_angle).visibility = View.VISIBLE
                else -> act.findViewById<SeekBar>(AppIds.seekBar_dcw_angle).visibility = View.INVISIBLE
            }
            // Each adjustable mode resets its two angles and sets the bar's maximum to their sum.
            // For example, analogous gives 45 + 30 = 75 and tetradic gives 30 + 60 = 90. Modes
            // without a case keep the angles left by the previous mode.
            when (act.findViewById<HSLColorPicker>(AppIds.color_picker).modeNow) {
                ColorMode.analogous -> {
                    act.angleFirst = 45
                    act.angleSecond = 30
                    act.findViewById<SeekBar>(AppIds.seekBar_dcw_angle).max = act.angleFirst + act.angleSecond
                }
                ColorMode.splitComplementary -> {
                    act.angleFirst = 30
                    act.angleSecond = 30
                    act.findViewById<SeekBar>(AppIds.seekBar_dcw_angle).max = act.angleFirst + act.angleSecond
                }
                ColorMode.tetradic -> {
                    act.angleFirst = 30
                    act.angleSecond = 60
                    act.findViewById<SeekBar>(AppIds.seekBar_dcw_angle).max = act.angleFirst + act.angleSecond
                }
                ColorMode.abstractMode -> {
                    act.angleFirst = 0
                    act.angleSecond = 60
                    act.findViewById<SeekBar>(AppIds.seekBar_dcw_angle).max = act.angleFirst + act.angleSecond
                }
                else -> {
                }
            }
            // The bar starts at angleSecond, so analogous opens at 30 of 75. This also runs for
            // modes with a hidden bar, using whatever angleSecond was left.
            act.findViewById<SeekBar>(AppIds.seekBar_dcw_angle).progress = act.angleSecond
            // refreshPicker redraws the wheel and recomputes all colours, so the new mode is drawn
            // before the button takes the item's title.
            act.refreshPicker()
            act.findViewById<Button>(AppIds.button_dcw).text = item.title
            return true
        }

        /**
         * Buttons are disabled before leaving, so further taps are ignored while the activity
         * closes. onResume enables them again if the user comes back.
         */
        fun onBackClicked(act:DCWActivity,v:View){VibrationFeedback.vibrate(act,act.vibrationOn)
            act.setButtonsEnabled(false);act.onBackPressed()}

        /**
         * Opens EditCCActivity with the current palette. editingCustomColors stops onStop from
         * storing color1 while that screen is open, and onResume clears it on return. All four
         * colours and all four HSV triples are sent even in two- or three-colour modes, with
         * numberOfColors alongside.
         */
        fun onEditCustomClicked(act:DCWActivity,v:View){
            VibrationFeedback.vibrate(act,act.vibrationOn)
            act.editingCustomColors = true
            act.setButtonsEnabled(false)
            val editIntent = Intent(act, EditCCActivity::class.java)
            editIntent.putExtra("EXTRA_NUMBER_OF_COLORS",act.numberOfColors)
            editIntent.putExtra("EXTRA_COLOR_1",act.color1)
            editIntent.putExtra("EXTRA_COLOR_2",act.color2)
            editIntent.putExtra("EXTRA_COLOR_3",act.color3)
            editIntent.putExtra("EXTRA_COLOR_4",act.color4)
            // Each HSV triple pairs one hue component's k with the shared saturation and
            // brightness, which are the same inputs updateColors uses to build that colour.
            editIntent.putExtra("CLASSIC_HSV1",floatArrayOf(act.findViewById<HSLColorPicker>(AppIds.color_picker).hueComponent1.k.toFloat(),act.saturation,act.brightness))
            editIntent.putExtra("CLASSIC_HSV2",floatArrayOf(act.findViewById<HSLColorPicker>(AppIds.color_picker).hueComponent2.k.toFloat(),act.saturation,act.brightness))
            editIntent.putExtra("CLASSIC_HSV3",floatArrayOf(act.findViewById<HSLColorPicker>(AppIds.color_picker).hueComponent3.k.toFloat(),act.saturation,act.brightness))
            editIntent.putExtra("CLASSIC_HSV4",floatArrayOf(act.findViewById<HSLColorPicker>(AppIds.color_picker).hueComponent4.k.toFloat(),act.saturation,act.brightness))
            editIntent.putExtra("WITH_HUE",true)
            editIntent.putExtra("EXTRA_EDIT_CC_IS_CLASSIC",act.classicMode)
            act.startActivity(editIntent)
        }

        /**
         * Builds the mode popup anchored to the mode button rather than to the view passed in. In
         * classic mode the modeNow7 item, which onModeMenuItemSelected maps to abstract mode, is
         * removed, so abstract cannot be picked from this menu there.
         */
        fun showModeMenu(act:DCWActivity,v:View){
            val popup = PopupMenu(act, act.findViewById<Button>(
                AppIds.button_dcw
            ))
            val inflater = popup.menuInflater
            inflater.inflate(R.menu.menu_dcw, popup.menu)
            if(act.classicMode) popup.menu.removeItem(R.id.modeNow7)
            popup.setOnMenuItemClickListener(ModeMenuListener(act))
            popup.show()
        }

        /**
         * Saves a palette sized to the current mode: 2 for complementary, 3 for analogous, split
         * complementary and triad, and 4 for tetradic, square and abstract. Any other mode returns
         * before saving. The count matches what updateColors stores in numberOfColors but is
         * worked out again here from the mode.
         */
        fun onSaveClicked(act:DCWActivity,v:View){VibrationFeedback.vibrate(act,act.vibrationOn)
            val nc: Int = when (act.findViewById<HSLColorPicker>(AppIds.color_picker).modeNow) {
                ColorMode.analogous -> 3
                ColorMode.splitComplementary -> 3
                ColorMode.triad -> 3
                ColorMode.tetradic -> 4
                ColorMode.abstractMode -> 4
                ColorMode.square -> 4
                ColorMode.complementary -> 2
                else ->  return
            }
            ColorNavigator.saveColors(act, nc,act.color1,act.color2,act.color3,act.color4)
        }

        /**
         * Shows a title and an explanation for the current mode through e0.i.a. Either lookup
         * returns early for a mode without a case, so nothing is shown, although the vibration has
         * already happened.
         */
        fun onInfoClicked(act:DCWActivity,v:View){VibrationFeedback.vibrate(act,act.vibrationOn)
            val title =
                when (act.findViewById<HSLColorPicker>(AppIds.color_picker).modeNow) {
                    ColorMode.analogous -> act.getString(R.string.analogous)
                    ColorMode.complementary -> act.getString(R.string.complementary)
                    ColorMode.triad -> act.getString(R.string.triad)
                    ColorMode.splitComplementary -> act.getString(R.string.splitComplementary)
                    ColorMode.tetradic -> act.getString(R.string.tetradic)
                    ColorMode.square -> act.getString(R.string.square)
                    ColorMode.abstractMode -> act.getString(R.string.abstractMode)
                    else ->  return
                }
            val message =
                when (act.findViewById<HSLColorPicker>(AppIds.color_picker).modeNow) {
                    ColorMode.analogous -> act.getString(R.string.analogousInfo)
                    ColorMode.complementary -> act.getString(R.string.complementaryInfo)
                    ColorMode.triad -> act.getString(R.string.triadicInfo)
                    ColorMode.splitComplementary -> act.getString(R.string.splitComplimentaryInfo)
                    ColorMode.tetradic -> act.getString(R.string.tetradicInfo)
                    ColorMode.square -> act.getString(R.string.squareInfo)
                    ColorMode.abstractMode -> act.getString(R.string.abstractInfo)
                    else -> return
                }
            e0.i.a(act,title,message)
        }
        /**
         * Passes a callback to e0.i.a. A non-null string goes to applyColorString, which itself
         * ignores text that ColorFormatterHelper.parseColor cannot read; a null string is dropped.
         */
        fun onImportClicked(act:DCWActivity,v:View){VibrationFeedback.vibrate(act,act.vibrationOn)
            e0.i.a(act){s: String? ->
                if(s!=null){
                    act.applyColorString(s)
                }
            }
        }

        /**
         * Shows the colour through ColorNavigator and sets colorChosen, which stops onStop from
         * storing color1 as the last colour.
         */
        fun onColor1Clicked(act:DCWActivity,v:View){
            VibrationFeedback.vibrate(act,act.vibrationOn)
            ColorNavigator.showColor(act,act.color1)
            act.colorChosen =true
        }
        fun onColor2Clicked(act:DCWActivity,v:View){
            VibrationFeedback.vibrate(act,act.vibrationOn)
            ColorNavigator.showColor(act,act.color2)
            act.colorChosen =true
        }
        /**
         * updateColors blanks this label in complementary mode, so taps on it do nothing there.
         */
        fun onColor3Clicked(act:DCWActivity,v:View){
            if((act.findViewById<TextView>(AppIds.textView_color3).text as String)!=""){
                VibrationFeedback.vibrate(act,act.vibrationOn)
                ColorNavigator.showColor(act,act.color3)
                act.colorChosen =true
            }
        }
        /**
         * updateColors blanks this label in complementary and in the three-colour modes, so taps
         * on it only act in four-colour modes.
         */
        fun onColor4Clicked(act:DCWActivity,v:View){
            if((act.findViewById<TextView>(AppIds.textView_color4).text as String)!=""){
                VibrationFeedback.vibrate(act,act.vibrationOn)
                ColorNavigator.showColor(act,act.color4)
                act.colorChosen =true
            }
        }
        /**
         * These wrappers let code holding only an activity reference trigger an import, a full
         * colour refresh or a shadow rebuild. onResume posts refreshShadows after its delay.
         */
        fun applyImportedColor(act:DCWActivity,import:String){act.applyColorString(import)}


        fun refreshColors(act:DCWActivity){act.updateColors()}
        fun refreshShadows(act:DCWActivity){act.updateShadowViews()}
    }

    /**
     * Read from preferences in onCreate and passed to each VibrationFeedback.vibrate call here.
     */
    var vibrationOn = true
    /**
     * updateColors sets this to 2, 3 or 4 according to the mode, and it is sent to EditCCActivity.
     * The initial 2 holds until the first update that matches a mode.
     */
    var numberOfColors = 2
    /**
     * Once a swatch label is tapped this stays true, as nothing in this class clears it. From then
     * on, onStop stores no last colour.
     */
    var colorChosen = false
    /**
     * True from onCreate until the first onStart outside classic mode. As a result, the stored
     * colour is imported once per activity creation, not on every restart.
     */
    var awaitingPickerResult = false
    /**
     * True while EditCCActivity is open. It guards onStop and is cleared in onResume.
     */
    var editingCustomColors = false
    /**
     * Taken from MainActivity.DcwLaunchState when the activity object is created. It selects the
     * conversion in updateColors and which bar listeners are attached, and it decides whether
     * import and abstract mode are offered.
     */
    var classicMode = MainActivity.DcwLaunchState.dcwDefaultMode
    /**
     * The spread angles behind the angle bar: its max is angleFirst + angleSecond and its progress
     * starts at angleSecond, so before any mode is chosen it is 30 of 60 + 30 = 90.
     */
    var angleFirst = 60
    var angleSecond = 30
    /**
     * Overlay views added to the root ConstraintLayout at colour boundaries. updateShadowViews
     * removes and recreates them on each call after the first, so at most three exist at once.
     */
    var shadowView1: View? = null
    var shadowView2: View? = null
    var shadowView3:View? = null
    /**
     * Current ARGB results of updateColors for up to four harmony colours. In modes that use fewer
     * colours, the extra ones are still computed.
     */
    var color1 = 500017
    var color2 = 500017
    var color3 = 500017
    var color4 = 500017
    /**
     * Shared by all four colours, so the colours differ only in hue. applyColorString stores them
     * in the 0..1 range produced by Color.colorToHSV, and the bars show them as value * 100.
     */
    var saturation = 1.0F
    var brightness = 1.0F
    /**
     * Makes the first updateShadowViews call return at once. In the order shown, that first call
     * comes from updateColors in onStart, and the real build is left to the delayed call from
     * onResume.
     */
    var skipNextUpdate = true
    /**
     * Format selector for ColorFormatterHelper.formatColor, loaded from the preference
     * selectedColorOutputMode with a default of 1.
     */
    var colorOutputMode: Int = 1

    /**
     * Recomputes color1..color4 and repaints everything that shows them. Each colour takes its hue
     * from one hue component's k and the shared saturation and brightness; classic mode converts
     * with ColorFormatterHelper.hsvToColor, and other modes use Color.HSVToColor. The results are
     * written back into the picker, the swatches and labels are filled according to the mode, and
     * the shadows are rebuilt last.
     */
    fun updateColors() {
        val hsv1 = floatArrayOf(findViewById<HSLColorPicker>(AppIds.color_picker).hueComponent1.k.toFloat(),saturation,brightness)
        color1 = if (classicMode) {ColorFormatterHelper.hsvToColor(hsv1,true)} else {Color.HSVToColor(hsv1)}
        val hsv2 = floatArrayOf(findViewById<HSLColorPicker>(AppIds.color_picker).hueComponent2.k.toFloat(),saturation,brightness)
        color2 = if (classicMode) {ColorFormatterHelper.hsvToColor(hsv2,true)} else {Color.HSVToColor(hsv2)}
        val hsv3 = floatArrayOf(findViewById<HSLColorPicker>(AppIds.color_picker).hueComponent3.k.toFloat(),saturation,brightness)
        color3 = if (classicMode) {ColorFormatterHelper.hsvToColor(hsv3,true)} else {Color.HSVToColor(hsv3)}
        val hsv4 = floatArrayOf(findViewById<HSLColorPicker>(AppIds.color_picker).hueComponent4.k.toFloat(),saturation,brightness)
        color4 = if (classicMode) {ColorFormatterHelper.hsvToColor(hsv4,true)} else {Color.HSVToColor(hsv4)}
        // Each result is stored back on its own hue component's a_4 object, each in a different
        // field, e through h.
        findViewById<HSLColorPicker>(AppIds.color_picker).hueComponent1.a_4.e = color1
        findViewById<HSLColorPicker>(AppIds.color_picker).hueComponent2.a_4.f = color2
        findViewById<HSLColorPicker>(AppIds.color_picker).hueComponent3.a_4.g = color3
        findViewById<HSLColorPicker>(AppIds.color_picker).hueComponent4.a_4.h = color4
        // The abstract labels are hidden first and shown again only in the abstract case, so
        // leaving abstract mode hides them.
        setAbstractLabelsVisible(false)
        // The twelve swatches are split among the colours in use: 4 each for three colours, 3 each
        // for four colours and 6 each for two. Abstract mode splits them 5, 3, 2 and 2. An unknown
        // mode leaves the swatches and numberOfColors unchanged.
        when (findViewById<HSLColorPicker>(AppIds.color_picker).modeNow) {
            ColorMode.analogous, ColorMode.splitComplementary, ColorMode.triad -> {
                numberOfColors = 3
                findViewById<View>(AppIds.view_color1).setBackgroundColor(color1)
                findViewById<View>(AppIds.view_color2).setBackgroundColor(color1)
                findViewById<View>(AppIds.view_color3).setBackgroundColor(color1)
                findViewById<View>(AppIds.view_color4).setBackgroundColor(color1)
                findViewById<View>(AppIds.view_color5).setBackgroundColor(color2)
                findViewById<View>(AppIds.view_color6).setBackgroundColor(color2)
                findViewById<View>(AppIds.view_color7).setBackgroundColor(color2)
                findViewById<View>(AppIds.view_color8).setBackgroundColor(color2)
                findViewById<View>(AppIds.view_color9).setBackgroundColor(color3)
                findViewById<View>(AppIds.view_color10).setBackgroundColor(color3)
                findViewById<View>(AppIds.view_color11).setBackgroundColor(color3)
                findViewById<View>(AppIds.view_color12).setBackgroundColor(color3)
            }
            ColorMode.tetradic, ColorMode.square -> {
                numberOfColors = 4
                findViewById<View>(AppIds.view_color1).setBackgroundColor(color1)
                findViewById<View>(AppIds.view_color2).setBackgroundColor(color1)
                findViewById<View>(AppIds.view_color3).setBackgroundColor(color1)
                findViewById<View>(AppIds.view_color4).setBackgroundColor(color2)
                findViewById<View>(AppIds.view_color5).setBackgroundColor(color2)
                findViewById<View>(AppIds.view_color6).setBackgroundColor(color2)
                findViewById<View>(AppIds.view_color7).setBackgroundColor(color3)
                findViewById<View>(AppIds.view_color8).setBackgroundColor(color3)
                findViewById<View>(AppIds.view_color9).setBackgroundColor(color3)
                findViewById<View>(AppIds.view_color10).setBackgroundColor(color4)
                findViewById<View>(AppIds.view_color11).setBackgroundColor(color4)
                findViewById<View>(AppIds.view_color12).setBackgroundColor(color4)
            }
            ColorMode.complementary -> {
                numberOfColors = 2
                findViewById<View>(AppIds.view_color1).setBackgroundColor(color1)
                findViewById<View>(AppIds.view_color2).setBackgroundColor(color1)
                findViewById<View>(AppIds.view_color3).setBackgroundColor(color1)
                findViewById<View>(AppIds.view_color4).setBackgroundColor(color1)
                findViewById<View>(AppIds.view_color5).setBackgroundColor(color1)
                findViewById<View>(AppIds.view_color6).setBackgroundColor(color1)
                findViewById<View>(AppIds.view_color7).setBackgroundColor(color2)
                findViewById<View>(AppIds.view_color8).setBackgroundColor(color2)
                findViewById<View>(AppIds.view_color9).setBackgroundColor(color2)
                findViewById<View>(AppIds.view_color10).setBackgroundColor(color2)
                findViewById<View>(AppIds.view_color11).setBackgroundColor(color2)
                findViewById<View>(AppIds.view_color12).setBackgroundColor(color2)
            }
            ColorMode.abstractMode -> {
                numberOfColors = 4
                setAbstractLabelsVisible(true)
                findViewById<View>(AppIds.view_color1).setBackgroundColor(color1)
                findViewById<View>(AppIds.view_color2).setBackgroundColor(color1)
                findViewById<View>(AppIds.view_color3).setBackgroundColor(color1)
                findViewById<View>(AppIds.view_color4).setBackgroundColor(color1)
                findViewById<View>(AppIds.view_color5).setBackgroundColor(color1)
                findViewById<View>(AppIds.view_color6).setBackgroundColor(color2)
                findViewById<View>(AppIds.view_color7).setBackgroundColor(color2)
                findViewById<View>(AppIds.view_color8).setBackgroundColor(color2)
                findViewById<View>(AppIds.view_color9).setBackgroundColor(color3)
                findViewById<View>(AppIds.view_color10).setBackgroundColor(color3)
                findViewById<View>(AppIds.view_color11).setBackgroundColor(color4)
                findViewById<View>(AppIds.view_color12).setBackgroundColor(color4)
            }
            else -> {}
        }
        // Labels show formatted values for the colours in use and blank the rest; onColor3Clicked
        // and onColor4Clicked test that blank text. Every filled label takes a text colour
        // contrasted against the last colour in use (color3, color4 or color2), not against its
        // own colour.
        when (findViewById<HSLColorPicker>(AppIds.color_picker).modeNow) {
            ColorMode.analogous, ColorMode.splitComplementary, ColorMode.triad -> {
                findViewById<TextView>(AppIds.textView_color1).text = ColorFormatterHelper.formatColor(color1,colorOutputMode,true)
                findViewById<TextView>(AppIds.textView_color2).text = ColorFormatterHelper.formatColor(color2,colorOutputMode,true)
                findViewById<TextView>(AppIds.textView_color3).text =ColorFormatterHelper.formatColor(color3,colorOutputMode,true)
                findViewById<TextView>(AppIds.textView_color4).text = ""
                findViewById<TextView>(AppIds.textView_color1).setTextColor(ColorFormatterHelper.contrastTextColor(color3))
                findViewById<TextView>(AppIds.textView_color2).setTextColor(ColorFormatterHelper.contrastTextColor(color3))
                findViewById<TextView>(AppIds.textView_color3).setTextColor(ColorFormatterHelper.contrastTextColor(color3))
            }
            ColorMode.tetradic, ColorMode.abstractMode, ColorMode.square -> {
                findViewById<TextView>(AppIds.textView_color1).text = ColorFormatterHelper.formatColor(color1,colorOutputMode,true)
                findViewById<TextView>(AppIds.textView_color2).text = ColorFormatterHelper.formatColor(color2,colorOutputMode,true)
                findViewById<TextView>(AppIds.textView_color3).text = ColorFormatterHelper.formatColor(color3,colorOutputMode,true)
                findViewById<TextView>(AppIds.textView_color4).text = ColorFormatterHelper.formatColor(color4,colorOutputMode,true)
                findViewById<TextView>(AppIds.textView_color1).setTextColor(ColorFormatterHelper.contrastTextColor(color4))
                findViewById<TextView>(AppIds.textView_color2).setTextColor(ColorFormatterHelper.contrastTextColor(color4))
                findViewById<TextView>(AppIds.textView_color3).setTextColor(ColorFormatterHelper.contrastTextColor(color4))
                findViewById<TextView>(AppIds.textView_color4).setTextColor(ColorFormatterHelper.contrastTextColor(color4))
            }
            ColorMode.complementary -> {
                findViewById<TextView>(AppIds.textView_color1).text = ColorFormatterHelper.formatColor(color1,colorOutputMode,true)
                findViewById<TextView>(AppIds.textView_color2).text = ColorFormatterHelper.formatColor(color2,colorOutputMode,true)
                findViewById<TextView>(AppIds.textView_color3).text = ""
                findViewById<TextView>(AppIds.textView_color4).text = ""
                findViewById<TextView>(AppIds.textView_color1).setTextColor(ColorFormatterHelper.contrastTextColor(color2))
                findViewById<TextView>(AppIds.textView_color2).setTextColor(ColorFormatterHelper.contrastTextColor(color2))
            }
            else ->{}
        }
        // Shadows come last because their placement depends on the mode just drawn.
        updateShadowViews()
    }

    /**
     * Imports a colour given as text by splitting it into HSV. The hue goes to hueComponent1, and
     * saturation and brightness go to the shared fields and their bars; then the picker is
     * refreshed and all colours are recomputed. Text that parseColor rejects leaves everything
     * unchanged. Bar progress is truncated, so saturation 0.456 sets 45.
     */
    fun applyColorString(s: String){
        if (ColorFormatterHelper.parseColor(s) != null) {
            val color = ColorFormatterHelper.parseColor(s)!!
            val hsv = floatArrayOf(0.0F,0.0F,0.0F)
            Color.colorToHSV(color,hsv)
            saturation = hsv[1]
            brightness = hsv[2]
            findViewById<SeekBar>(AppIds.seekBar_saturation).progress = (hsv[1]*100).toInt()
            findViewById<SeekBar>(AppIds.seekBar_brightness).progress = (hsv[2]*100).toInt()
            findViewById<HSLColorPicker>(AppIds.color_picker).hueComponent1.k = hsv[0].toDouble()
            findViewById<HSLColorPicker>(AppIds.color_picker).a()
            findViewById<HSLColorPicker>(AppIds.color_picker).invalidate()
            updateColors()
        }
    }
    /**
     * Shows or hides all four abstract-mode labels together. Hiding uses INVISIBLE, so the labels
     * keep their space in the layout.
     */
    fun setAbstractLabelsVisible(v:Boolean){
        val v2 = if(v){View.VISIBLE} else{View.INVISIBLE}
        findViewById<TextView>(AppIds.textView_abstract_1).visibility = v2
        findViewById<TextView>(AppIds.textView_abstract_2).visibility = v2
        findViewById<TextView>(AppIds.textView_abstract_3).visibility = v2
        findViewById<TextView>(AppIds.textView_abstract_4).visibility = v2
    }
    /**
     * Applies one enabled state to every button in the collection that e0.i.d returns for the back
     * button. onBackClicked and onEditCustomClicked disable them, and onResume enables them again.
     */
    fun setButtonsEnabled(boolean: Boolean){
        val dcwButtons = e0.i.d(findViewById<ImageButton>(AppIds.button_back_dcw))
        for(b in dcwButtons){b.isEnabled =boolean}
    }

    /**
     * Places an overlay at the first swatch of each colour after the first, so one marks every
     * boundary between colours. That means swatches 5 and 9 for three colours; 4, 7 and 10 for
     * four; 6, 9 and 11 for abstract; and 7 for complementary. Each overlay copies its swatch's
     * width and height and uses shadow_selector as its background. Because the sizes come from
     * laid-out swatches, the first call is skipped.
     */
    fun updateShadowViews() {
        // Clearing the flag here means the skip happens only once in the life of the activity.
        if (skipNextUpdate) {skipNextUpdate = false; return}
        // Old overlays are removed before new ones are added, so the repeated calls that follow
        // every colour update do not stack views.
        if(shadowView1!=null||shadowView2!=null||shadowView3!=null){
            findViewById<ConstraintLayout>(AppIds.constraint_layout_activity_dcw).removeView(shadowView1)
            findViewById<ConstraintLayout>(AppIds.constraint_layout_activity_dcw).removeView(shadowView2)
            findViewById<ConstraintLayout>(AppIds.constraint_layout_activity_dcw).removeView(shadowView3)
            shadowView1 = null
            shadowView2 = null
            shadowView3 = null
        }
        when (findViewById<HSLColorPicker>(AppIds.color_picker).modeNow) {
            ColorMode.analogous, ColorMode.splitComplementary, ColorMode.triad -> {
                // x comes from the swatch's position in the window and y from its top inside its
                // parent. Each overlay is added to the layout before its layoutParams are touched,
                // because a new View has no layoutParams until addView assigns them.
                val ints = intArrayOf(0,0)
                findViewById<View>(AppIds.view_color5).getLocationInWindow(ints)
                shadowView1 = View(this)
                findViewById<ConstraintLayout>(AppIds.constraint_layout_activity_dcw).addView(shadowView1)
                shadowView1!!.x = ints[0].toFloat()
                shadowView1!!.y = findViewById<View>(AppIds.view_color5).top.toFloat()
                shadowView1!!.layoutParams.height = findViewById<View>(AppIds.view_color5).height
                shadowView1!!.layoutParams.width =findViewById<View>(AppIds.view_color5).width
                shadowView1!!.setBackgroundResource(R.drawable.shadow_selector)
                findViewById<View>(AppIds.view_color9).getLocationInWindow(ints)
                shadowView2 = View(this)
                findViewById<ConstraintLayout>(AppIds.constraint_layout_activity_dcw).addView(shadowView2)
                shadowView2!!.x = ints[0].toFloat()
                shadowView2!!.y = findViewById<View>(AppIds.view_color9).top.toFloat()
                shadowView2!!.layoutParams.height = findViewById<View>(AppIds.view_color9).height
                shadowView2!!.layoutParams.width =findViewById<View>(AppIds.view_color9).width
                shadowView2!!.setBackgroundResource(R.drawable.shadow_selector)
            }
            ColorMode.tetradic, ColorMode.square -> {
                // One array serves all three swatches, since each getLocationInWindow call
                // overwrites both entries.
                var ints = intArrayOf(0,0)
                findViewById<View>(AppIds.view_color4).getLocationInWindow(ints)
                shadowView1 = View(this)
                findViewById<ConstraintLayout>(AppIds.constraint_layout_activity_dcw).addView(shadowView1)
                shadowView1!!.x = ints[0].toFloat()
                shadowView1!!.y = findViewById<View>(AppIds.view_color4).top.toFloat()
                shadowView1!!.layoutParams.height = findViewById<View>(AppIds.view_color4).height
                shadowView1!!.layoutParams.width =findViewById<View>(AppIds.view_color4).width
                shadowView1!!.setBackgroundResource(R.drawable.shadow_selector)
                findViewById<View>(AppIds.view_color7).getLocationInWindow(ints)
                shadowView2 = View(this)
                findViewById<ConstraintLayout>(AppIds.constraint_layout_activity_dcw).addView(shadowView2)
                shadowView2!!.x = ints[0].toFloat()
                shadowView2!!.y = findViewById<View>(AppIds.view_color7).top.toFloat()
                shadowView2!!.layoutParams.height = findViewById<View>(AppIds.view_color7).height
                shadowView2!!.layoutParams.width =findViewById<View>(AppIds.view_color7).width
                shadowView2!!.setBackgroundResource(R.drawable.shadow_selector)
                findViewById<View>(AppIds.view_color10).getLocationInWindow(ints)
                shadowView3 = View(this)
                findViewById<ConstraintLayout>(AppIds.constraint_layout_activity_dcw).addView(shadowView3)
                shadowView3!!.x = ints[0].toFloat()
                shadowView3!!.y = findViewById<View>(AppIds.view_color10).top.toFloat()
                shadowView3!!.layoutParams.height = findViewById<View>(AppIds.view_color10).height
                shadowView3!!.layoutParams.width =findViewById<View>(AppIds.view_color10).width
                shadowView3!!.setBackgroundResource(R.drawable.shadow_selector)
            }
            ColorMode.abstractMode -> {
                var ints = intArrayOf(0,0)
                findViewById<View>(AppIds.view_color6).getLocationInWindow(ints)
                shadowView1 = View(this)
                findViewById<ConstraintLayout>(AppIds.constraint_layout_activity_dcw).addView(shadowView1)
                shadowView1!!.x = ints[0].toFloat()
                shadowView1!!.y = findViewById<View>(AppIds.view_color6).top.toFloat()
                shadowView1!!.layoutParams.height = findViewById<View>(AppIds.view_color6).height
                shadowView1!!.layoutParams.width =findViewById<View>(AppIds.view_color6).width
                shadowView1!!.setBackgroundResource(R.drawable.shadow_selector)
                findViewById<View>(AppIds.view_color9).getLocationInWindow(ints)
                shadowView2 = View(this)
                findViewById<ConstraintLayout>(AppIds.constraint_layout_activity_dcw).addView(shadowView2)
                shadowView2!!.x = ints[0].toFloat()
                shadowView2!!.y = findViewById<View>(AppIds.view_color9).top.toFloat()
                shadowView2!!.layoutParams.height = findViewById<View>(AppIds.view_color9).height
                shadowView2!!.layoutParams.width =findViewById<View>(AppIds.view_color9).width
                shadowView2!!.setBackgroundResource(R.drawable.shadow_selector)
                findViewById<View>(AppIds.view_color11).getLocationInWindow(ints)
                shadowView3 = View(this)
                findViewById<ConstraintLayout>(AppIds.constraint_layout_activity_dcw).addView(shadowView3)
                shadowView3!!.x = ints[0].toFloat()
                shadowView3!!.y = findViewById<View>(AppIds.view_color11).top.toFloat()
                shadowView3!!.layoutParams.height = findViewById<View>(AppIds.view_color11).height
                shadowView3!!.layoutParams.width =findViewById<View>(AppIds.view_color11).width
                shadowView3!!.setBackgroundResource(R.drawable.shadow_selector)
            }
            ColorMode.complementary -> {
                val ints = intArrayOf(0,0)
                findViewById<View>(AppIds.view_color7).getLocationInWindow(ints)
                shadowView1 = View(this)
                findViewById<ConstraintLayout>(AppIds.constraint_layout_activity_dcw).addView(shadowView1)
                shadowView1!!.x = ints[0].toFloat()
                shadowView1!!.y = findViewById<View>(AppIds.view_color7).top.toFloat()
                shadowView1!!.layoutParams.height = findViewById<View>(AppIds.view_color7).height
                shadowView1!!.layoutParams.width =findViewById<View>(AppIds.view_color7).width
                shadowView1!!.setBackgroundResource(R.drawable.shadow_selector)
            }
            else -> return
        }

        // The wheel and both bars are raised above the overlays, which are added last and would
        // otherwise be drawn over them where they overlap.
        findViewById<HSLColorPicker>(AppIds.color_picker).bringToFront()
        findViewById<SeekBar>(AppIds.seekBar_saturation).bringToFront()
        findViewById<SeekBar>(AppIds.seekBar_brightness).bringToFront()
    }
    /**
     * Redraws the wheel, calls its a(), and then recomputes the colours from the picker's current
     * hue components.
     */
    fun refreshPicker(){
        findViewById<HSLColorPicker>(AppIds.color_picker).invalidate()
        findViewById<HSLColorPicker>(AppIds.color_picker).a()
        updateColors()
    }

    /**
     * Loads preferences and wires the hue listener, the bars, the buttons and the labels. On each
     * bar, progress is set before the listener is attached, so setting the start value triggers
     * none of these listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dcw)
        val sharedPreferences = getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE)
        colorOutputMode = sharedPreferences.getInt(
            "selectedColorOutputMode",
            1
        )
        vibrationOn = sharedPreferences.getBoolean("isVibrationOn", true)
        // Any change reported by the first hue component calls the picker's a() and then
        // refreshColors. That recomputes colours, labels and shadows.
        findViewById<HSLColorPicker>(AppIds.color_picker).hueComponent1.m = object : b_2() {
            override fun a(color: Int) {
                findViewById<HSLColorPicker>(AppIds.color_picker).a()
                refreshColors(this@DCWActivity)
            }
        }
        // In classic mode the bars swap roles: the saturation bar starts from brightness and the
        // brightness bar from saturation, with the Classic listeners attached. Both values start
        // at 1.0, so both bars start at 100.
        when (classicMode) {
            false -> findViewById<SeekBar>(AppIds.seekBar_saturation).progress = (saturation*100).toInt()
            true -> findViewById<SeekBar>(AppIds.seekBar_saturation).progress = (brightness*100).toInt()
        }
        when (classicMode) {
            false -> findViewById<SeekBar>(AppIds.seekBar_saturation).setOnSeekBarChangeListener(SaturationSeekListener(this))
            true -> findViewById<SeekBar>(AppIds.seekBar_saturation).setOnSeekBarChangeListener(SaturationSeekListenerClassic(this))
        }
        when (classicMode) {
            false -> findViewById<SeekBar>(AppIds.seekBar_brightness).progress = (brightness*100).toInt()
            true -> findViewById<SeekBar>(AppIds.seekBar_brightness).progress = (saturation*100).toInt()
        }
        when (classicMode) {
            false -> findViewById<SeekBar>(AppIds.seekBar_brightness).setOnSeekBarChangeListener(BrightnessSeekListener(this))
            true -> findViewById<SeekBar>(AppIds.seekBar_brightness).setOnSeekBarChangeListener(BrightnessSeekListenerClassic(this))
        }
        findViewById<ImageButton>(AppIds.button_back_dcw).setOnClickListener{ onBackClicked(this,it) }
        findViewById<ImageButton>(AppIds.button_DCW_import).setOnClickListener{ onImportClicked(this,it) }
        findViewById<ImageButton>(AppIds.button_save_dcw).setOnClickListener{ onSaveClicked(this,it) }
        findViewById<ImageButton>(AppIds.button_edit_cc_dcw).setOnClickListener{ onEditCustomClicked(this,it) }
        findViewById<ImageButton>(AppIds.button_info_dcw).setOnClickListener{ onInfoClicked(this,it) }

        findViewById<TextView>(AppIds.textView_color1).setOnClickListener{ onColor1Clicked(this,it) }
        findViewById<TextView>(AppIds.textView_color2).setOnClickListener{ onColor2Clicked(this,it) }
        findViewById<TextView>(AppIds.textView_color3).setOnClickListener{ onColor3Clicked(this,it) }
        findViewById<TextView>(AppIds.textView_color4).setOnClickListener{ onColor4Clicked(this,it) }
        findViewById<Button>(AppIds.button_dcw).setOnClickListener{ showModeMenu(this,it) }
        // The angle bar starts at 30 of 90 with the default angles. It stays hidden until a mode
        // that uses it is picked from the menu.
        findViewById<SeekBar>(AppIds.seekBar_dcw_angle).progress = angleSecond
        findViewById<SeekBar>(AppIds.seekBar_dcw_angle).max = angleFirst + angleSecond
        findViewById<SeekBar>(AppIds.seekBar_dcw_angle).visibility = View.INVISIBLE
        findViewById<SeekBar>(AppIds.seekBar_dcw_angle).setOnSeekBarChangeListener(AngleSeekListener(this))

        // Marks that the next onStart should import the last stored colour.
        awaitingPickerResult = true
    }

    /**
     * Re-enables the buttons and ends custom-colour editing. Shadows are rebuilt after a 50 ms
     * delay on the main thread, which gives the layout time to measure the swatches whose sizes
     * and positions updateShadowViews copies.
     */
    override fun onResume() {
        super.onResume()
        setButtonsEnabled(true)
        editingCustomColors = false
        Handler().postDelayed({refreshShadows(this) },50)
    }

    /**
     * Refreshes the wheel and colours on every start. Outside classic mode, the first start after
     * onCreate imports the colour that ColorNavigator last stored, unless none is stored or it is
     * ignored. The colour is turned into a string and parsed back by applyColorString. In classic
     * mode the import button is removed from the layout, and no import happens.
     */
    override fun onStart() {
        super.onStart()
        findViewById<HSLColorPicker>(AppIds.color_picker).a()
        updateColors()
        if(classicMode)findViewById<ImageButton>(AppIds.button_DCW_import).visibility = View.GONE
        else{
            if(awaitingPickerResult) {
                val importData = ColorNavigator.loadLastColor(this)
                // 1 means no stored color
                if (importData!= 1 && !ColorFormatterHelper.isIgnoredColor(importData)) {
                    applyColorString(ColorFormatterHelper.toColorString(importData))
                }
            }
            awaitingPickerResult = false
        }
        // Keeps the screen on while the mode button is shown.
        findViewById<Button>(AppIds.button_dcw).setKeepScreenOn(true)
    }

    /**
     * Stores color1 as the last colour when leaving, unless a swatch label was tapped,
     * EditCCActivity is being opened, or ColorFormatterHelper flags the colour as ignored.
     */
    override fun onStop() {
        super.onStop()
        if(!colorChosen){if(!(ColorFormatterHelper.isIgnoredColor(color1))&&!editingCustomColors){ColorNavigator.saveLastColor(this,color1)}}
    }
}
