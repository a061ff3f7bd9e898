/*
 * Lets the user adjust two to four colors from the launching intent, shown as twelve stacked cells
 * split evenly between them plus one formatted label per color. Each color is rebuilt from a
 * shared hue slider position, its own hue offset and two slider values, A and B, whose roles as
 * saturation and value flip when isClassic is set. onCreate reads extras and preferences and
 * paints the cells; onStart posts resetSelectorViews, which needs measured views, to place shadow
 * overlays and, on first run, capture hue offsets and build sliders and arrow buttons. Slider
 * moves flow through setColorComponentA or B into the color fields and back out via
 * updateColorViews.
 */
package io.github.mimevik.color_wheel.Controllers

import a.b.k.b0
import a.b.k.e0
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageButton
import android.widget.PopupMenu
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.colorwheel.app.core.color.ColorFormatterHelper
import com.colorwheel.app.core.feedback.VibrationFeedback
import com.colorwheel.app.core.navigation.ColorNavigator
import io.github.mimevik.color_wheel.R

/**
 * Instance fields hold all editing state, and the companion functions receive the activity
 * explicitly and read or write these same fields, which is why they are public. onCreate does not
 * read savedInstanceState, so every value is rebuilt from the intent, the preferences and the
 * measured layout.
 */
class EditCCActivity : b0() {

    /**
     * Shadow overlays placed over the boundary cells by resetSelectorViews, null when absent. Two
     * colors use only overlayView1, three use the first two and four use all three; each
     * resetSelectorViews run removes the old ones before adding new ones.
     */
    var overlayView1: View? = null
    var overlayView2: View? = null
    var overlayView3: View? = null

    /**
     * Slider references stay null until setupSliders builds them. By color: seekBarHue1 drives A
     * and seekBarSat1 drives B of color 1; seekBarSat2 drives A and seekBarHue2 drives B of color
     * 2; seekBarVal3 and seekBarHue3 drive A and B of color 3; seekBarVal4 and seekBarHue4 those
     * of color 4. seekBarHue1 also serves as the marker that sliders already exist.
     */
    var seekBarSat1: SeekBar? = null
    var seekBarHue1: SeekBar? = null
    var seekBarHue2: SeekBar? = null
    var seekBarSat2: SeekBar? = null
    var seekBarVal3: SeekBar? = null
    var seekBarHue3: SeekBar? = null
    var seekBarVal4: SeekBar? = null
    var seekBarHue4: SeekBar? = null

    /**
     * When true, an extra shared hue slider is placed above color 1's pair and that pair is moved
     * down to make room; the other pairs keep their positions.
     */
    var withHue = false
    /**
     * Chooses both the HSV slot order and the converter: classic puts B in saturation and A in
     * value and converts through ColorFormatterHelper.hsvToColor, otherwise A is saturation, B is
     * value and Color.HSVToColor is used.
     */
    var isClassic = false
    /**
     * Hue, saturation and value, read at indexes 0, 1 and 2 in classic mode; an absent extra
     * leaves the array empty.
     */
    var classicHsv1: FloatArray = floatArrayOf()
    var classicHsv2: FloatArray = floatArrayOf()
    var classicHsv3: FloatArray = floatArrayOf()
    var classicHsv4: FloatArray = floatArrayOf()

    /**
     * Only 2, 3 and 4 have cases in the drawing, slider, arrow and overlay code; any other value
     * leaves the cells unpainted and builds no sliders.
     */
    var numberOfColors = 2
    /**
     * Packed color ints fed straight to setBackgroundColor and the formatter; the initial number
     * is also the default used when the intent lacks the extra.
     */
    var color1 = 500017
    var color2 = 500017
    var color3 = 500017
    var color4 = 500017

    //hue of each color when the selectors are laid out
    var hueOffset1 = 1f
    /**
     * Each offset is overwritten the first time resetSelectorViews builds sliders, and the swap
     * methods move offsets together with progress values so a color keeps its own base hue when it
     * changes place.
     */
    var hueOffset2 = 1f
    var hueOffset3 = 1f
    var hueOffset4 = 1f

    /**
     * Shared hue slider position, 0 to 100 with the slider's default range. The hue turn is
     * hueProgress * 3.6 - 180, so 50 gives 0, 0 gives -180 and 100 gives +180 around each color's
     * offset.
     */
    var hueProgress: Int = 50
    /**
     * A and B slider values per color, divided by 100 when the color is rebuilt. Once set through
     * the setters, A is at least 1 and B stays from 1 to 99; these initial 100s are replaced in
     * setupSliders.
     */
    var progress1A: Int = 100
    var progress1B: Int = 100
    var progress2A: Int = 100
    var progress2B: Int = 100
    var progress3A: Int = 100
    var progress3B: Int = 100
    var progress4A: Int = 100
    var progress4B: Int = 100

    //settings
    var outputMode = 1
    /**
     * outputMode is handed to ColorFormatterHelper.formatColor for every label and vibrationOn to
     * every VibrationFeedback.vibrate call.
     */
    var vibrationOn = true


    /**
     * Only work that needs no measured sizes happens here; sliders, overlays and arrows depend on
     * layout sizes, so they are built later from the delayed call in onStart.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.edit_cc)
        /**
         * load data
         */
        numberOfColors = intent.getIntExtra("EXTRA_NUMBER_OF_COLORS", 2)

        // Each missing color extra falls back to the same default as the field.
        color1 = intent.getIntExtra("EXTRA_COLOR_1", 500017)
        color2 = intent.getIntExtra("EXTRA_COLOR_2", 500017)
        color3 = intent.getIntExtra("EXTRA_COLOR_3", 500017)
        color4 = intent.getIntExtra("EXTRA_COLOR_4", 500017)
        // The elvis fallback keeps the fields non-null when an extra is absent; the arrays are
        // indexed only in classic mode.
        classicHsv1 = intent.getFloatArrayExtra("CLASSIC_HSV1") ?: floatArrayOf()
        classicHsv2 = intent.getFloatArrayExtra("CLASSIC_HSV2") ?: floatArrayOf()
        classicHsv3 = intent.getFloatArrayExtra("CLASSIC_HSV3") ?: floatArrayOf()
        classicHsv4 = intent.getFloatArrayExtra("CLASSIC_HSV4") ?: floatArrayOf()
        // Both flags default to false, giving the non-classic layout without a shared hue slider.
        withHue = intent.getBooleanExtra("WITH_HUE", false)
        isClassic = intent.getBooleanExtra("EXTRA_EDIT_CC_IS_CLASSIC", false)

        /**
         * setup button on click listener
         */
        findViewById<ImageButton>(R.id.button_back_editCC).setOnClickListener { handleBackClick(this, it) }
        // The handlers live in the companion and take this activity as their first argument.
        findViewById<ImageButton>(R.id.button_save_editCC).setOnClickListener { handleSaveClick(this, it) }
        // Opens the popup menu, which is anchored to this same chart button.
        findViewById<ImageButton>(R.id.button_editCC_chart).setOnClickListener { showMoreMenu(this, it) }

        /**
         * load user preferences
         */
        //load user selected color output mode
        getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE).apply {
            // Preferences are read before updateColorViews below because the label text depends on
            // outputMode.
            outputMode = getInt("selectedColorOutputMode", 1)
            vibrationOn = getBoolean("isVibrationOn", true)
        }

        /**
         * apply color to view components
         */
        updateColorViews()
    }


    /**
     * Repaints the twelve cells and the four labels from color1 to color4 and re-binds the label
     * click handlers. Every change of a color field ends up here, either directly from the setters
     * or once from refreshAllColors when the setters are told to skip it with withAbsValue false.
     */
    fun updateColorViews() {
        // The twelve cells are split evenly: with 2 colors cells 1-6 and 7-12, with 3 colors four
        // cells each, with 4 colors three cells each. The first cell of each later color is where
        // resetSelectorViews places overlays and setupSliders places arrow buttons.
        when (numberOfColors) {
            2 -> {
                findViewById<View>(R.id.view_color1_editCC).setBackgroundColor(color1)
                findViewById<View>(R.id.view_color2_editCC).setBackgroundColor(color1)
                findViewById<View>(R.id.view_color3_editCC).setBackgroundColor(color1)
                findViewById<View>(R.id.view_color4_editCC).setBackgroundColor(color1)
                findViewById<View>(R.id.view_color5_editCC).setBackgroundColor(color1)
                findViewById<View>(R.id.view_color6_editCC).setBackgroundColor(color1)
                findViewById<View>(R.id.view_color7_editCC).setBackgroundColor(color2)
                findViewById<View>(R.id.view_color8_editCC).setBackgroundColor(color2)
                findViewById<View>(R.id.view_color9_editCC).setBackgroundColor(color2)
                findViewById<View>(R.id.view_color10_editCC).setBackgroundColor(color2)
                findViewById<View>(R.id.view_color11_editCC).setBackgroundColor(color2)
                findViewById<View>(R.id.view_color12_editCC).setBackgroundColor(color2)
            }
            3 -> {
                findViewById<View>(R.id.view_color1_editCC).setBackgroundColor(color1)
                findViewById<View>(R.id.view_color2_editCC).setBackgroundColor(color1)
                findViewById<View>(R.id.view_color3_editCC).setBackgroundColor(color1)
                findViewById<View>(R.id.view_color4_editCC).setBackgroundColor(color1)
                findViewById<View>(R.id.view_color5_editCC).setBackgroundColor(color2)
                findViewById<View>(R.id.view_color6_editCC).setBackgroundColor(color2)
                findViewById<View>(R.id.view_color7_editCC).setBackgroundColor(color2)
                findViewById<View>(R.id.view_color8_editCC).setBackgroundColor(color2)
                findViewById<View>(R.id.view_color9_editCC).setBackgroundColor(color3)
                findViewById<View>(R.id.view_color10_editCC).setBackgroundColor(color3)
                findViewById<View>(R.id.view_color11_editCC).setBackgroundColor(color3)
                findViewById<View>(R.id.view_color12_editCC).setBackgroundColor(color3)
            }
            4 -> {
                findViewById<View>(R.id.view_color1_editCC).setBackgroundColor(color1)
                findViewById<View>(R.id.view_color2_editCC).setBackgroundColor(color1)
                findViewById<View>(R.id.view_color3_editCC).setBackgroundColor(color1)
                findViewById<View>(R.id.view_color4_editCC).setBackgroundColor(color2)
                findViewById<View>(R.id.view_color5_editCC).setBackgroundColor(color2)
                findViewById<View>(R.id.view_color6_editCC).setBackgroundColor(color2)
                findViewById<View>(R.id.view_color7_editCC).setBackgroundColor(color3)
                findViewById<View>(R.id.view_color8_editCC).setBackgroundColor(color3)
                findViewById<View>(R.id.view_color9_editCC).setBackgroundColor(color3)
                findViewById<View>(R.id.view_color10_editCC).setBackgroundColor(color4)
                findViewById<View>(R.id.view_color11_editCC).setBackgroundColor(color4)
                findViewById<View>(R.id.view_color12_editCC).setBackgroundColor(color4)
            }
        }
        // Each shown color gets a label from formatColor with the current outputMode; every shown
        // label takes its text color from textColorFor of the last shown color, that is color2,
        // color3 or color4.
        when (numberOfColors) {
            2 -> {
                findViewById<TextView>(R.id.textView_color1_editCC).text = ColorFormatterHelper.formatColor(color1, outputMode, true)
                findViewById<TextView>(R.id.textView_color2_editCC).text = ColorFormatterHelper.formatColor(color2, outputMode, true)
                // Unused labels are blanked; handleColor3Click and handleColor4Click test for this
                // empty text to ignore taps.
                findViewById<TextView>(R.id.textView_color3_editCC).text = ""
                findViewById<TextView>(R.id.textView_color4_editCC).text = ""
                findViewById<TextView>(R.id.textView_color1_editCC).setTextColor(ColorFormatterHelper.textColorFor(color2))
                findViewById<TextView>(R.id.textView_color2_editCC).setTextColor(ColorFormatterHelper.textColorFor(color2))
            }
            3 -> {
                findViewById<TextView>(R.id.textView_color1_editCC).text = ColorFormatterHelper.formatColor(color1, outputMode, true)
                findViewById<TextView>(R.id.textView_color2_editCC).text = ColorFormatterHelper.formatColor(color2, outputMode, true)
                findViewById<TextView>(R.id.textView_color3_editCC).text = ColorFormatterHelper.formatColor(color3, outputMode, true)
                findViewById<TextView>(R.id.textView_color4_editCC).text = ""
                findViewById<TextView>(R.id.textView_color1_editCC).setTextColor(ColorFormatterHelper.textColorFor(color3))
                findViewById<TextView>(R.id.textView_color2_editCC).setTextColor(ColorFormatterHelper.textColorFor(color3))
                findViewById<TextView>(R.id.textView_color3_editCC).setTextColor(ColorFormatterHelper.textColorFor(color3))
            }
            4 -> {
                findViewById<TextView>(R.id.textView_color1_editCC).text = ColorFormatterHelper.formatColor(color1, outputMode, true)
                findViewById<TextView>(R.id.textView_color2_editCC).text = ColorFormatterHelper.formatColor(color2, outputMode, true)
                findViewById<TextView>(R.id.textView_color3_editCC).text = ColorFormatterHelper.formatColor(color3, outputMode, true)
                findViewById<TextView>(R.id.textView_color4_editCC).text = ColorFormatterHelper.formatColor(color4, outputMode, true)
                findViewById<TextView>(R.id.textView_color1_editCC).setTextColor(ColorFormatterHelper.textColorFor(color4))
                findViewById<TextView>(R.id.textView_color2_editCC).setTextColor(ColorFormatterHelper.textColorFor(color4))
                findViewById<TextView>(R.id.textView_color3_editCC).setTextColor(ColorFormatterHelper.textColorFor(color4))
                findViewById<TextView>(R.id.textView_color4_editCC).setTextColor(ColorFormatterHelper.textColorFor(color4))
            }
        }

        //set text view on-click listener
        findViewById<TextView>(R.id.textView_color1_editCC).setOnClickListener {
            // Setting the listeners again on every redraw replaces the earlier ones, since a view
            // holds a single click listener.
            handleColor1Click(this, it)
        }
        findViewById<TextView>(R.id.textView_color2_editCC).setOnClickListener {
            handleColor2Click(this, it)
        }
        findViewById<TextView>(R.id.textView_color3_editCC).setOnClickListener {
            handleColor3Click(this, it)
        }
        findViewById<TextView>(R.id.textView_color4_editCC).setOnClickListener {
            handleColor4Click(this, it)
        }

    }
    /**
     * Enables or disables buttons through the items yielded by e0.i.d applied to the back button;
     * each item is cast to ImageButton, so it must yield only image buttons. The back and chart
     * handlers disable them and onStart enables them again.
     */
    fun setButtonsEnabled(enabled: Boolean) {
        e0.i.d(findViewById<ImageButton>(R.id.button_back_editCC)).forEach {
            (it as ImageButton).isEnabled = enabled
        }
    }

    /**
     * Stores a new A value for one color (1 to 4), rebuilds that color from hueProgress, its hue
     * offset and its stored A and B, and writes it into the matching color field. Slider listeners
     * call it with the slider position; refreshAllColors calls it with the stored A to recompute
     * without changing it.
     */
    fun setColorComponentA(progress: Int, colorNumber: Int, withAbsValue: Boolean = true) {
        // Only a lower bound: 0 or 1 becomes 1, so A never reaches zero; for example 0 stores 1,
        // 57 stores 57 and 100 stays 100.
        val alterProgress = if (progress <= 1) 1
                            else progress
        when (colorNumber) {
            1 -> progress1A = alterProgress
            2 -> progress2A = alterProgress
            3 -> progress3A = alterProgress
            4 -> progress4A = alterProgress
        }

        // An out-of-range colorNumber gets offset 0 and all-zero HSV further down, and no color
        // field is written.
        val hueOffset = when (colorNumber) {
            1 -> hueOffset1
            2 -> hueOffset2
            3 -> hueOffset3
            4 -> hueOffset4
            else -> 0f
        }
        // Worked numbers: hueProgress 20 and offset 90 give 72 - 180 + 90 = -18, wrapped to 342;
        // hueProgress 100 and offset 300 give 480, wrapped to 120. With an offset from 0 to 360
        // the sum stays between -180 and 540, so one wrap is enough; exactly 360 is left as it is.
        var hue = hueProgress * 3.6f - 180 + hueOffset
        if (hue > 360) {
            hue -= 360
        } else if (hue < 0) {
            hue += 360
        }


        // Slot order follows isClassic: with progress1A 80, progress1B 30 and hue 200, classic
        // builds [200, 0.3, 0.8] and non-classic builds [200, 0.8, 0.3].
        val hsv = when(colorNumber) {
            1 -> if (isClassic) floatArrayOf(hue, progress1B / 100f, progress1A / 100f)
                 else  floatArrayOf(hue, progress1A / 100f, progress1B / 100f)
            2 -> if (isClassic) floatArrayOf(hue, progress2B / 100f, progress2A / 100f)
                 else floatArrayOf(hue, progress2A / 100f, progress2B / 100f)
            3 -> if (isClassic) floatArrayOf(hue, progress3B / 100f, progress3A / 100f)
                 else floatArrayOf(hue, progress3A / 100f, progress3B / 100f)
            4 -> if (isClassic) floatArrayOf(hue, progress4B / 100f, progress4A / 100f)
                 else floatArrayOf(hue, progress4A / 100f, progress4B / 100f)
            else -> floatArrayOf(0f, 0f, 0f)
        }

        // The classic path goes through ColorFormatterHelper.hsvToColor with true; the other uses
        // the platform converter.
        val color = if (isClassic) ColorFormatterHelper.hsvToColor(hsv, true)
                    else Color.HSVToColor(hsv)
        when (colorNumber) {
            1 -> color1 = color
            2 -> color2 = color
            3 -> color3 = color
            4 -> color4 = color
        }

        //update text view & color wheel
        if (withAbsValue) {
            // refreshAllColors passes false on each of its four calls and then redraws once
            // itself.
            updateColorViews()
        }
    }

    /**
     * 当前 withAbsValue 默认值都为 true
     */
    fun setColorComponentB(progress: Int, colorNumber: Int, withAbsValue: Boolean = true) {
        // B is bounded on both sides: 0 or 1 becomes 1 and 100 becomes 99, so a slider dragged to
        // its maximum stores 99 while the slider itself still shows 100.
        val alterProgress = if (progress <= 1) 1
                            else if (progress >= 100) 99
                            else progress
        when (colorNumber) {
            1 -> progress1B = alterProgress
            2 -> progress2B = alterProgress
            3 -> progress3B = alterProgress
            4 -> progress4B = alterProgress
        }

        // Same offset lookup and hue wrap as in setColorComponentA; only the stored component
        // differs, and the color is rebuilt from both current values either way.
        val hueOffset = when (colorNumber) {
            1 -> hueOffset1
            2 -> hueOffset2
            3 -> hueOffset3
            4 -> hueOffset4
            else -> 0f
        }
        var hue = hueProgress * 3.6f - 180 + hueOffset
        if (hue > 360) {
            hue -= 360
        } else if (hue < 0) {
            hue += 360
        }


        // Repeats the isClassic slot order, so a B change lands in saturation when classic and in
        // value otherwise.
        val hsv = when(colorNumber) {
            1 -> if (isClassic) floatArrayOf(hue, progress1B / 100f, progress1A / 100f)
                 else  floatArrayOf(hue, progress1A / 100f, progress1B / 100f)
            2 -> if (isClassic) floatArrayOf(hue, progress2B / 100f, progress2A / 100f)
                 else floatArrayOf(hue, progress2A / 100f, progress2B / 100f)
            3 -> if (isClassic) floatArrayOf(hue, progress3B / 100f, progress3A / 100f)
                 else floatArrayOf(hue, progress3A / 100f, progress3B / 100f)
            4 -> if (isClassic) floatArrayOf(hue, progress4B / 100f, progress4A / 100f)
                 else floatArrayOf(hue, progress4A / 100f, progress4B / 100f)
            else -> floatArrayOf(0f, 0f, 0f)
        }

        // Only the color named by colorNumber is written back; the other three fields stay as they
        // were.
        val color = if (isClassic) ColorFormatterHelper.hsvToColor(hsv, true)
                    else Color.HSVToColor(hsv)
        when (colorNumber) {
            1 -> color1 = color
            2 -> color2 = color
            3 -> color3 = color
            4 -> color4 = color
        }

        //update text view & color wheel
        if (withAbsValue) {
            // The default is true, so every drag of a per-color slider redraws all cells and
            // labels.
            updateColorViews()
        }
    }

    /**
     * Builds the sliders and arrow buttons from measured layout sizes, which is why it runs from
     * the delayed resetSelectorViews and not from onCreate. The progress fields are initialised
     * first so each new slider starts at its color's current A or B.
     */
    fun setupSliders() {
        // Both sizes come from e0.i.a and are truncated to Int: matchParentMinusSomePx is taken
        // off the layout width for each slider's width and half of it is added to its x, while
        // heightPx sets slider height and vertical spacing.
        val matchParentMinusSomePx = e0.i.a(this, 50f).toInt()
        val heightPx = e0.i.a(this, 20f).toInt()

        /**
         * initialize progress
         */
        if (isClassic) {
            // Classic mode reads index 2 into A and index 1 into B for all four arrays whatever
            // numberOfColors is, so each array needs at least three values here.
            progress1A = (classicHsv1[2] * 100).toInt()
            progress1B = (classicHsv1[1] * 100).toInt()
            progress2A = (classicHsv2[2] * 100).toInt()
            progress2B = (classicHsv2[1] * 100).toInt()
            progress3A = (classicHsv3[2] * 100).toInt()
            progress3B = (classicHsv3[1] * 100).toInt()
            progress4A = (classicHsv4[2] * 100).toInt()
            progress4B = (classicHsv4[1] * 100).toInt()
        } else {
            // Non-classic mode takes saturation into A and value into B from the current colors;
            // truncation drops fractions, so saturation 0.456 gives 45 and value 1.0 gives 100.
            val hsv1 = ColorFormatterHelper.colorToHsv(color1)
            val hsv2 = ColorFormatterHelper.colorToHsv(color2)
            val hsv3 = ColorFormatterHelper.colorToHsv(color3)
            val hsv4 = ColorFormatterHelper.colorToHsv(color4)
            progress1A = (hsv1[1] * 100).toInt()
            progress1B = (hsv1[2] * 100).toInt()
            progress2A = (hsv2[1] * 100).toInt()
            progress2B = (hsv2[2] * 100).toInt()
            progress3A = (hsv3[1] * 100).toInt()
            progress3B = (hsv3[2] * 100).toInt()
            progress4A = (hsv4[1] * 100).toInt()
            progress4B = (hsv4[2] * 100).toInt()
        }


        /**
         * setup sliders
         */
        when (numberOfColors) {
            2 -> {
                // unitHeight is a quarter of the layout height, divided as Int first, so the two
                // bands are centered at unitHeight and 3 * unitHeight; a 1203-pixel layout gives
                // 300, with pairs around y 300 and 900.
                val unitHeight = (findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).measuredHeight / 4).toFloat()
                /**
                 * add slider 1 & 2
                 */
                if (withHue) {
                    // The shared hue slider is not kept in a field; it starts at 50, the zero hue
                    // turn, and its listener stores hueProgress and rebuilds all four colors.
                    SeekBar(this).also { seekBar ->
                        seekBar.progress = 50
                        // Every slider gets this thumb drawable and a white multiply filter on its
                        // track.
                        seekBar.thumb = getDrawable(R.drawable.slider_tumb)
                        seekBar.progressDrawable.setColorFilter(getColor(R.color.myWhite),
                            PorterDuff.Mode.MULTIPLY)

                        // addView comes before touching layoutParams because a view added without
                        // params receives default ones; this hue slider dereferences them without
                        // a null check.
                        findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).addView(seekBar)
                        seekBar.layoutParams.height = heightPx
                        seekBar.layoutParams.width = findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).measuredWidth - matchParentMinusSomePx
                        seekBar.x = findViewById<View>(R.id.view_color3_editCC).x + (matchParentMinusSomePx / 2)
                        // The hue slider ends 20 above unitHeight, where color 1's A slider starts
                        // when withHue is set, leaving a gap of 20 between them.
                        seekBar.y = unitHeight - heightPx - 20f
                        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                            override fun onProgressChanged(
                                seekBar: SeekBar,
                                progress: Int,
                                fromUser: Boolean
                            ) {
                                // fromUser is not checked, so moves made from code also shift the
                                // hue.
                                hueProgress = progress
                                refreshAllColors()
                            }

                            override fun onStartTrackingTouch(seekBar: SeekBar?) {

                            }

                            override fun onStopTrackingTouch(seekBar: SeekBar?) {

                            }
                        })
                    }
                }

                // Progress is set before a listener is attached, so creating the slider does not
                // recompute color 1.
                seekBarHue1 = SeekBar(this).also { seekBar ->
                    seekBar.progress = progress1A
                    seekBar.thumb = getDrawable(R.drawable.slider_tumb)
                    seekBar.progressDrawable?.setColorFilter(getColor(R.color.myWhite),
                        PorterDuff.Mode.MULTIPLY)

                    findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).addView(seekBar)
                    seekBar.layoutParams?.height = heightPx
                    seekBar.layoutParams?.width = findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).measuredWidth - matchParentMinusSomePx
                    seekBar.x = findViewById<View>(R.id.view_color3_editCC).x + (matchParentMinusSomePx / 2)
                    // With the hue slider, color 1's A slider starts at the band center instead of
                    // heightPx above it, and its B slider moves a further 20 down.
                    if (withHue) {
                        seekBar.y = unitHeight
                    } else {
                        seekBar.y = unitHeight - heightPx
                    }
                    seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar,
                            progress: Int,
                            fromUser: Boolean
                        ) {
                            setColorComponentA(progress, 1)
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {

                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar?) {

                        }
                    })
                }

                // Controls B of color 1: saturation in classic mode, value otherwise.
                seekBarSat1 = SeekBar(this).also { seekBar ->
                    seekBar.progress = progress1B
                    seekBar.thumb = getDrawable(R.drawable.slider_tumb)
                    seekBar.progressDrawable?.setColorFilter(getColor(R.color.myWhite),
                        PorterDuff.Mode.MULTIPLY)

                    findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).addView(seekBar)
                    seekBar.layoutParams?.height = heightPx
                    seekBar.layoutParams?.width = findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).measuredWidth - matchParentMinusSomePx
                    seekBar.x = findViewById<View>(R.id.view_color3_editCC).x + (matchParentMinusSomePx / 2)
                    if (withHue) {
                        // Leaves a gap of 20 under the A slider, matching the gap above it.
                        seekBar.y = unitHeight + heightPx + 20f
                    } else {
                        seekBar.y = unitHeight + heightPx
                    }
                    seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar,
                            progress: Int,
                            fromUser: Boolean
                        ) {
                            setColorComponentB(progress, 1)
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {

                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar?) {

                        }
                    })
                }

                // seekBarSat2 drives A of color 2 and sits just above the second band center.
                seekBarSat2 = SeekBar(this).also { seekBar ->
                    seekBar.progress = progress2A
                    seekBar.thumb = getDrawable(R.drawable.slider_tumb)
                    seekBar.progressDrawable?.setColorFilter(getColor(R.color.myWhite),
                        PorterDuff.Mode.MULTIPLY)

                    findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).addView(seekBar)
                    seekBar.layoutParams?.height = heightPx
                    seekBar.layoutParams?.width = findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).measuredWidth - matchParentMinusSomePx
                    seekBar.x = findViewById<View>(R.id.view_color3_editCC).x + (matchParentMinusSomePx / 2)
                    // The second band center is 3 * unitHeight; this pair sits one slider height
                    // above and below it and is not moved by withHue.
                    seekBar.y = 3 * unitHeight - heightPx
                    seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar,
                            progress: Int,
                            fromUser: Boolean
                        ) {
                            setColorComponentA(progress, 2)
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {

                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar?) {

                        }
                    })
                }

                // seekBarHue2 drives B of color 2, just below the second band center.
                seekBarHue2 = SeekBar(this).also { seekBar ->
                    seekBar.progress = progress2B
                    seekBar.thumb = getDrawable(R.drawable.slider_tumb)
                    seekBar.progressDrawable?.setColorFilter(getColor(R.color.myWhite),
                        PorterDuff.Mode.MULTIPLY)

                    findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).addView(seekBar)
                    seekBar.layoutParams?.height = heightPx
                    seekBar.layoutParams?.width = findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).measuredWidth - matchParentMinusSomePx
                    seekBar.x = findViewById<View>(R.id.view_color3_editCC).x + (matchParentMinusSomePx / 2)
                    seekBar.y = 3 * unitHeight + heightPx
                    seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar,
                            progress: Int,
                            fromUser: Boolean
                        ) {
                            setColorComponentB(progress, 2)
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {

                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar?) {

                        }
                    })
                }
            }
            3 -> {
                // Six bands for three colors, centered at unitHeight, 3 * unitHeight and 5 *
                // unitHeight; a 1200-pixel layout gives 200 and centers at 200, 600 and 1000.
                val unitHeight = (findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).measuredHeight / 6).toFloat()

                if (withHue) {
                    // Same shared hue slider as the two-color case; only unitHeight differs.
                    SeekBar(this).also { seekBar ->
                        seekBar.progress = 50
                        seekBar.thumb = getDrawable(R.drawable.slider_tumb)
                        seekBar.progressDrawable.setColorFilter(getColor(R.color.myWhite),
                            PorterDuff.Mode.MULTIPLY)

                        findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).addView(seekBar)
                        seekBar.layoutParams.height = heightPx
                        seekBar.layoutParams.width = findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).measuredWidth - matchParentMinusSomePx
                        seekBar.x = findViewById<View>(R.id.view_color3_editCC).x + (matchParentMinusSomePx / 2)
                        seekBar.y = unitHeight - heightPx - 20f
                        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                            override fun onProgressChanged(
                                seekBar: SeekBar,
                                progress: Int,
                                fromUser: Boolean
                            ) {
                                hueProgress = progress
                                refreshAllColors()
                            }

                            override fun onStartTrackingTouch(seekBar: SeekBar?) {

                            }

                            override fun onStopTrackingTouch(seekBar: SeekBar?) {

                            }
                        })
                    }
                }

                // The color 1 and color 2 blocks repeat the two-color case with the smaller
                // unitHeight.
                seekBarHue1 = SeekBar(this).also { seekBar ->
                    seekBar.progress = progress1A
                    seekBar.thumb = getDrawable(R.drawable.slider_tumb)
                    seekBar.progressDrawable?.setColorFilter(getColor(R.color.myWhite),
                        PorterDuff.Mode.MULTIPLY)

                    findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).addView(seekBar)
                    seekBar.layoutParams?.height = heightPx
                    seekBar.layoutParams?.width = findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).measuredWidth - matchParentMinusSomePx
                    seekBar.x = findViewById<View>(R.id.view_color3_editCC).x + (matchParentMinusSomePx / 2)
                    if (withHue) {
                        seekBar.y = unitHeight
                    } else {
                        seekBar.y = unitHeight - heightPx
                    }
                    seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar,
                            progress: Int,
                            fromUser: Boolean
                        ) {
                            setColorComponentA(progress, 1)
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {

                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar?) {

                        }
                    })
                }

                seekBarSat1 = SeekBar(this).also { seekBar ->
                    seekBar.progress = progress1B
                    seekBar.thumb = getDrawable(R.drawable.slider_tumb)
                    seekBar.progressDrawable?.setColorFilter(getColor(R.color.myWhite),
                        PorterDuff.Mode.MULTIPLY)

                    findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).addView(seekBar)
                    seekBar.layoutParams?.height = heightPx
                    seekBar.layoutParams?.width = findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).measuredWidth - matchParentMinusSomePx
                    seekBar.x = findViewById<View>(R.id.view_color3_editCC).x + (matchParentMinusSomePx / 2)
                    if (withHue) {
                        seekBar.y = unitHeight + heightPx + 20f
                    } else {
                        seekBar.y = unitHeight + heightPx
                    }
                    seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar,
                            progress: Int,
                            fromUser: Boolean
                        ) {
                            setColorComponentB(progress, 1)
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {

                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar?) {

                        }
                    })
                }

                seekBarSat2 = SeekBar(this).also { seekBar ->
                    seekBar.progress = progress2A
                    seekBar.thumb = getDrawable(R.drawable.slider_tumb)
                    seekBar.progressDrawable?.setColorFilter(getColor(R.color.myWhite),
                        PorterDuff.Mode.MULTIPLY)

                    findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).addView(seekBar)
                    seekBar.layoutParams?.height = heightPx
                    seekBar.layoutParams?.width = findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).measuredWidth - matchParentMinusSomePx
                    seekBar.x = findViewById<View>(R.id.view_color3_editCC).x + (matchParentMinusSomePx / 2)
                    seekBar.y = 3 * unitHeight - heightPx
                    seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar,
                            progress: Int,
                            fromUser: Boolean
                        ) {
                            setColorComponentA(progress, 2)
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {

                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar?) {

                        }
                    })
                }

                seekBarHue2 = SeekBar(this).also { seekBar ->
                    seekBar.progress = progress2B
                    seekBar.thumb = getDrawable(R.drawable.slider_tumb)
                    seekBar.progressDrawable?.setColorFilter(getColor(R.color.myWhite),
                        PorterDuff.Mode.MULTIPLY)

                    findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).addView(seekBar)
                    seekBar.layoutParams?.height = heightPx
                    seekBar.layoutParams?.width = findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).measuredWidth - matchParentMinusSomePx
                    seekBar.x = findViewById<View>(R.id.view_color3_editCC).x + (matchParentMinusSomePx / 2)
                    seekBar.y = 3 * unitHeight + heightPx
                    seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar,
                            progress: Int,
                            fromUser: Boolean
                        ) {
                            setColorComponentB(progress, 2)
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {

                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar?) {

                        }
                    })
                }

                // seekBarVal3 drives A of color 3 just above the third band center, 5 *
                // unitHeight.
                seekBarVal3 = SeekBar(this).also { seekBar ->
                    seekBar.progress = progress3A
                    seekBar.thumb = getDrawable(R.drawable.slider_tumb)
                    seekBar.progressDrawable?.setColorFilter(getColor(R.color.myWhite),
                        PorterDuff.Mode.MULTIPLY)

                    findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).addView(seekBar)
                    seekBar.layoutParams?.height = heightPx
                    seekBar.layoutParams?.width = findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).measuredWidth - matchParentMinusSomePx
                    seekBar.x = findViewById<View>(R.id.view_color3_editCC).x + (matchParentMinusSomePx / 2)
                    seekBar.y = 5 * unitHeight - heightPx
                    seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar,
                            progress: Int,
                            fromUser: Boolean
                        ) {
                            setColorComponentA(progress, 3)
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {

                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar?) {

                        }
                    })
                }

                // seekBarHue3 drives B of color 3 just below that center.
                seekBarHue3 = SeekBar(this).also { seekBar ->
                    seekBar.progress = progress3B
                    seekBar.thumb = getDrawable(R.drawable.slider_tumb)
                    seekBar.progressDrawable?.setColorFilter(getColor(R.color.myWhite),
                        PorterDuff.Mode.MULTIPLY)

                    findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).addView(seekBar)
                    seekBar.layoutParams?.height = heightPx
                    seekBar.layoutParams?.width = findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).measuredWidth - matchParentMinusSomePx
                    seekBar.x = findViewById<View>(R.id.view_color3_editCC).x + (matchParentMinusSomePx / 2)
                    seekBar.y = 5 * unitHeight + heightPx
                    seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar,
                            progress: Int,
                            fromUser: Boolean
                        ) {
                            setColorComponentB(progress, 3)
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {

                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar?) {

                        }
                    })
                }
            }
            4 -> {
                // Eight bands for four colors, centered at 1, 3, 5 and 7 times unitHeight; a
                // 1600-pixel layout gives 200 and centers at 200, 600, 1000 and 1400.
                val unitHeight = (findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).measuredHeight / 8).toFloat()

                if (withHue) {
                    SeekBar(this).also { seekBar ->
                        seekBar.progress = 50
                        seekBar.thumb = getDrawable(R.drawable.slider_tumb)
                        seekBar.progressDrawable.setColorFilter(getColor(R.color.myWhite),
                            PorterDuff.Mode.MULTIPLY)

                        findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).addView(seekBar)
                        seekBar.layoutParams.height = heightPx
                        seekBar.layoutParams.width = findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).measuredWidth - matchParentMinusSomePx
                        seekBar.x = findViewById<View>(R.id.view_color3_editCC).x + (matchParentMinusSomePx / 2)
                        seekBar.y = unitHeight - heightPx - 20f
                        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                            override fun onProgressChanged(
                                seekBar: SeekBar,
                                progress: Int,
                                fromUser: Boolean
                            ) {
                                hueProgress = progress
                                refreshAllColors()
                            }

                            override fun onStartTrackingTouch(seekBar: SeekBar?) {

                            }

                            override fun onStopTrackingTouch(seekBar: SeekBar?) {

                            }
                        })
                    }
                }

                seekBarHue1 = SeekBar(this).also { seekBar ->
                    seekBar.progress = progress1A
                    seekBar.thumb = getDrawable(R.drawable.slider_tumb)
                    seekBar.progressDrawable?.setColorFilter(getColor(R.color.myWhite),
                        PorterDuff.Mode.MULTIPLY)

                    findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).addView(seekBar)
                    seekBar.layoutParams?.height = heightPx
                    seekBar.layoutParams?.width = findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).measuredWidth - matchParentMinusSomePx
                    seekBar.x = findViewById<View>(R.id.view_color3_editCC).x + (matchParentMinusSomePx / 2)
                    if (withHue) {
                        seekBar.y = unitHeight
                    } else {
                        seekBar.y = unitHeight - heightPx
                    }
                    seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar,
                            progress: Int,
                            fromUser: Boolean
                        ) {
                            setColorComponentA(progress, 1)
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {

                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar?) {

                        }
                    })
                }

                seekBarSat1 = SeekBar(this).also { seekBar ->
                    seekBar.progress = progress1B
                    seekBar.thumb = getDrawable(R.drawable.slider_tumb)
                    seekBar.progressDrawable?.setColorFilter(getColor(R.color.myWhite),
                        PorterDuff.Mode.MULTIPLY)

                    findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).addView(seekBar)
                    seekBar.layoutParams?.height = heightPx
                    seekBar.layoutParams?.width = findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).measuredWidth - matchParentMinusSomePx
                    seekBar.x = findViewById<View>(R.id.view_color3_editCC).x + (matchParentMinusSomePx / 2)
                    if (withHue) {
                        seekBar.y = unitHeight + heightPx + 20f
                    } else {
                        seekBar.y = unitHeight + heightPx
                    }
                    seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar,
                            progress: Int,
                            fromUser: Boolean
                        ) {
                            setColorComponentB(progress, 1)
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {

                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar?) {

                        }
                    })
                }

                seekBarSat2 = SeekBar(this).also { seekBar ->
                    seekBar.progress = progress2A
                    seekBar.thumb = getDrawable(R.drawable.slider_tumb)
                    seekBar.progressDrawable?.setColorFilter(getColor(R.color.myWhite),
                        PorterDuff.Mode.MULTIPLY)

                    findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).addView(seekBar)
                    seekBar.layoutParams?.height = heightPx
                    seekBar.layoutParams?.width = findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).measuredWidth - matchParentMinusSomePx
                    seekBar.x = findViewById<View>(R.id.view_color3_editCC).x + (matchParentMinusSomePx / 2)
                    seekBar.y = 3 * unitHeight - heightPx
                    seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar,
                            progress: Int,
                            fromUser: Boolean
                        ) {
                            setColorComponentA(progress, 2)
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {

                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar?) {

                        }
                    })
                }

                seekBarHue2 = SeekBar(this).also { seekBar ->
                    seekBar.progress = progress2B
                    seekBar.thumb = getDrawable(R.drawable.slider_tumb)
                    seekBar.progressDrawable?.setColorFilter(getColor(R.color.myWhite),
                        PorterDuff.Mode.MULTIPLY)

                    findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).addView(seekBar)
                    seekBar.layoutParams?.height = heightPx
                    seekBar.layoutParams?.width = findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).measuredWidth - matchParentMinusSomePx
                    seekBar.x = findViewById<View>(R.id.view_color3_editCC).x + (matchParentMinusSomePx / 2)
                    seekBar.y = 3 * unitHeight + heightPx
                    seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar,
                            progress: Int,
                            fromUser: Boolean
                        ) {
                            setColorComponentB(progress, 2)
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {

                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar?) {

                        }
                    })
                }

                seekBarVal3 = SeekBar(this).also { seekBar ->
                    seekBar.progress = progress3A
                    seekBar.thumb = getDrawable(R.drawable.slider_tumb)
                    seekBar.progressDrawable?.setColorFilter(getColor(R.color.myWhite),
                        PorterDuff.Mode.MULTIPLY)

                    findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).addView(seekBar)
                    seekBar.layoutParams?.height = heightPx
                    seekBar.layoutParams?.width = findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).measuredWidth - matchParentMinusSomePx
                    seekBar.x = findViewById<View>(R.id.view_color3_editCC).x + (matchParentMinusSomePx / 2)
                    seekBar.y = 5 * unitHeight - heightPx
                    seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar,
                            progress: Int,
                            fromUser: Boolean
                        ) {
                            setColorComponentA(progress, 3)
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {

                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar?) {

                        }
                    })
                }

                seekBarHue3 = SeekBar(this).also { seekBar ->
                    seekBar.progress = progress3B
                    seekBar.thumb = getDrawable(R.drawable.slider_tumb)
                    seekBar.progressDrawable?.setColorFilter(getColor(R.color.myWhite),
                        PorterDuff.Mode.MULTIPLY)

                    findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).addView(seekBar)
                    seekBar.layoutParams?.height = heightPx
                    seekBar.layoutParams?.width = findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).measuredWidth - matchParentMinusSomePx
                    seekBar.x = findViewById<View>(R.id.view_color3_editCC).x + (matchParentMinusSomePx / 2)
                    seekBar.y = 5 * unitHeight + heightPx
                    seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar,
                            progress: Int,
                            fromUser: Boolean
                        ) {
                            setColorComponentB(progress, 3)
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {

                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar?) {

                        }
                    })
                }

                // seekBarVal4 and the following seekBarHue4 straddle the fourth band center at 7 *
                // unitHeight and drive A and B of color 4.
                seekBarVal4 = SeekBar(this).also { seekBar ->
                    seekBar.progress = progress4A
                    seekBar.thumb = getDrawable(R.drawable.slider_tumb)
                    seekBar.progressDrawable?.setColorFilter(getColor(R.color.myWhite),
                        PorterDuff.Mode.MULTIPLY)

                    findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).addView(seekBar)
                    seekBar.layoutParams?.height = heightPx
                    seekBar.layoutParams?.width = findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).measuredWidth - matchParentMinusSomePx
                    seekBar.x = findViewById<View>(R.id.view_color3_editCC).x + (matchParentMinusSomePx / 2)
                    seekBar.y = 7 * unitHeight - heightPx
                    seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar,
                            progress: Int,
                            fromUser: Boolean
                        ) {
                            setColorComponentA(progress, 4)
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {

                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar?) {

                        }
                    })
                }

                seekBarHue4 = SeekBar(this).also { seekBar ->
                    seekBar.progress = progress4B
                    seekBar.thumb = getDrawable(R.drawable.slider_tumb)
                    seekBar.progressDrawable?.setColorFilter(getColor(R.color.myWhite),
                        PorterDuff.Mode.MULTIPLY)

                    findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).addView(seekBar)
                    seekBar.layoutParams?.height = heightPx
                    seekBar.layoutParams?.width = findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).measuredWidth - matchParentMinusSomePx
                    seekBar.x = findViewById<View>(R.id.view_color3_editCC).x + (matchParentMinusSomePx / 2)
                    seekBar.y = 7 * unitHeight + heightPx
                    seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar,
                            progress: Int,
                            fromUser: Boolean
                        ) {
                            setColorComponentB(progress, 4)
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {

                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar?) {

                        }
                    })
                }
            }
        }

        //add arrow buttons
        when (numberOfColors) {
            // Arrow buttons sit on the first cell of each color after the first, inset by offset,
            // and each one swaps that color with the color above it.
            2 -> {
                // Button width, height and inset all come from e0.i.a truncated to Int.
                val arrowUpWidth = e0.i.a(this, 45f).toInt()
                val arrowUpHeight = e0.i.a(this, 40f).toInt()
                val offset = e0.i.a(this, 8f).toInt()
                ImageButton(this).also { imageButton ->

                    imageButton.setImageResource(R.drawable.arrow_up)
                    // A null background leaves only the arrow image drawn over the cell.
                    imageButton.setBackground(null)

                    // Added before sizing so that layoutParams exist.
                    findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).addView(imageButton)
                    imageButton.layoutParams.width = arrowUpWidth
                    imageButton.layoutParams.height = arrowUpHeight

                    // Two colors: cell 7 is the first cell of color 2, and this button swaps
                    // colors 1 and 2.
                    imageButton.x = findViewById<View>(R.id.view_color7_editCC).x + offset
                    imageButton.y = findViewById<View>(R.id.view_color7_editCC).y + offset
                    imageButton.setOnClickListener {
                        onTopArrowClick(this, it)
                    }
                }
            }
            3 -> {
                val arrowUpWidth = e0.i.a(this, 45f).toInt()
                val arrowUpHeight = e0.i.a(this, 40f).toInt()
                val offset = e0.i.a(this, 8f).toInt()
                ImageButton(this).also { imageButton ->

                    imageButton.setImageResource(R.drawable.arrow_up)
                    imageButton.setBackground(null)

                    findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).addView(imageButton)
                    imageButton.layoutParams.width = arrowUpWidth
                    imageButton.layoutParams.height = arrowUpHeight

                    // Three colors: cell 5 starts color 2, so this arrow swaps colors 1 and 2.
                    imageButton.x = findViewById<View>(R.id.view_color5_editCC).x + offset
                    imageButton.y = findViewById<View>(R.id.view_color5_editCC).y + offset
                    imageButton.setOnClickListener {
                        onMiddleArrowClick(this, it)
                    }
                }
                ImageButton(this).also { imageButton ->

                    imageButton.setImageResource(R.drawable.arrow_up)
                    imageButton.setBackground(null)

                    findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).addView(imageButton)
                    imageButton.layoutParams.width = arrowUpWidth
                    imageButton.layoutParams.height = arrowUpHeight

                    // Cell 9 starts color 3; this arrow swaps colors 2 and 3.
                    imageButton.x = findViewById<View>(R.id.view_color9_editCC).x + offset
                    imageButton.y = findViewById<View>(R.id.view_color9_editCC).y + offset
                    imageButton.setOnClickListener {
                        onBottomArrowClick(this, it)
                    }
                }
            }
            4 -> {
                val arrowUpWidth = e0.i.a(this, 45f).toInt()
                val arrowUpHeight = e0.i.a(this, 40f).toInt()
                val offset = e0.i.a(this, 8f).toInt()
                ImageButton(this).also { imageButton ->

                    imageButton.setImageResource(R.drawable.arrow_up)
                    imageButton.setBackground(null)

                    findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).addView(imageButton)
                    imageButton.layoutParams.width = arrowUpWidth
                    imageButton.layoutParams.height = arrowUpHeight

                    // Four colors: cell 4 starts color 2 and this arrow swaps colors 1 and 2.
                    imageButton.x = findViewById<View>(R.id.view_color4_editCC).x + offset
                    imageButton.y = findViewById<View>(R.id.view_color4_editCC).y + offset
                    imageButton.setOnClickListener {
                        onLowerArrowClick(this, it)
                    }
                }
                ImageButton(this).also { imageButton ->

                    imageButton.setImageResource(R.drawable.arrow_up)
                    imageButton.setBackground(null)

                    findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).addView(imageButton)
                    imageButton.layoutParams.width = arrowUpWidth
                    imageButton.layoutParams.height = arrowUpHeight

                    // Cell 7 starts color 3; this arrow swaps colors 2 and 3.
                    imageButton.x = findViewById<View>(R.id.view_color7_editCC).x + offset
                    imageButton.y = findViewById<View>(R.id.view_color7_editCC).y + offset
                    imageButton.setOnClickListener {
                        onLastArrowClick(this, it)
                    }
                }
                ImageButton(this).also { imageButton ->

                    imageButton.setImageResource(R.drawable.arrow_up)
                    imageButton.setBackground(null)

                    findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).addView(imageButton)
                    imageButton.layoutParams.width = arrowUpWidth
                    imageButton.layoutParams.height = arrowUpHeight

                    // Cell 10 starts color 4; onSwapClick swaps colors 3 and 4.
                    imageButton.x = findViewById<View>(R.id.view_color10_editCC).x + offset
                    imageButton.y = findViewById<View>(R.id.view_color10_editCC).y + offset
                    imageButton.setOnClickListener {
                        onSwapClick(this, it)
                    }
                }
            }
        }
    }
    /**
     * Runs on every onStart: drops previous overlays, lays a shadow_selector overlay on each
     * boundary cell, the same cells the arrows use, and on its first run also captures hue offsets
     * and calls setupSliders.
     */
    fun resetSelectorViews() {
        // All three are removed together whenever any one is set, then the fields are cleared so
        // this run starts with none.
        if (overlayView1 != null || overlayView2 != null || overlayView3 != null) {
            findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).removeView(overlayView1)
            findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).removeView(overlayView2)
            findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).removeView(overlayView3)
            overlayView1 = null
            overlayView2 = null
            overlayView3 = null
        }
        when (numberOfColors) {
            2 -> {
                val location = IntArray(2)
                // x comes from the cell's location in the window and y from its top within its
                // parent; the overlay copies the cell's current width and height, which only hold
                // real values after layout.
                findViewById<View>(R.id.view_color7_editCC).getLocationInWindow(location)
                // A plain View that carries nothing but the shadow_selector background.
                overlayView1 = View(this)
                findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).addView(overlayView1)
                overlayView1!!.x = location[0].toFloat()
                overlayView1!!.y = findViewById<View>(R.id.view_color7_editCC).top.toFloat()
                overlayView1!!.layoutParams.height = findViewById<View>(R.id.view_color7_editCC).height
                overlayView1!!.layoutParams.width = findViewById<View>(R.id.view_color7_editCC).width
                overlayView1!!.setBackgroundResource(R.drawable.shadow_selector)
            }
            3 -> {
                val location = IntArray(2)
                findViewById<View>(R.id.view_color5_editCC).getLocationInWindow(location)
                overlayView1 = View(this)
                findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).addView(overlayView1)
                overlayView1!!.x = location[0].toFloat()
                overlayView1!!.y = findViewById<View>(R.id.view_color5_editCC).top.toFloat()
                overlayView1!!.layoutParams.height = findViewById<View>(R.id.view_color5_editCC).height
                overlayView1!!.layoutParams.width = findViewById<View>(R.id.view_color5_editCC).width
                overlayView1!!.setBackgroundResource(R.drawable.shadow_selector)

                // The array is zeroed and reused for the next cell's location.
                location.fill(0)
                findViewById<View>(R.id.view_color9_editCC).getLocationInWindow(location)
                overlayView2 = View(this)
                findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).addView(overlayView2)
                overlayView2!!.x = location[0].toFloat()
                overlayView2!!.y = findViewById<View>(R.id.view_color9_editCC).top.toFloat()
                overlayView2!!.layoutParams.height = findViewById<View>(R.id.view_color9_editCC).height
                overlayView2!!.layoutParams.width = findViewById<View>(R.id.view_color9_editCC).width
                overlayView2!!.setBackgroundResource(R.drawable.shadow_selector)
            }
            4 -> {
                val location = IntArray(2)
                findViewById<View>(R.id.view_color4_editCC).getLocationInWindow(location)
                overlayView1 = View(this)
                findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).addView(overlayView1)
                overlayView1!!.x = location[0].toFloat()
                overlayView1!!.y = findViewById<View>(R.id.view_color4_editCC).top.toFloat()
                overlayView1!!.layoutParams.height = findViewById<View>(R.id.view_color4_editCC).height
                overlayView1!!.layoutParams.width = findViewById<View>(R.id.view_color4_editCC).width
                overlayView1!!.setBackgroundResource(R.drawable.shadow_selector)

                location.fill(0)
                findViewById<View>(R.id.view_color7_editCC).getLocationInWindow(location)
                overlayView2 = View(this)
                findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).addView(overlayView2)
                overlayView2!!.x = location[0].toFloat()
                overlayView2!!.y = findViewById<View>(R.id.view_color7_editCC).top.toFloat()
                overlayView2!!.layoutParams.height = findViewById<View>(R.id.view_color7_editCC).height
                overlayView2!!.layoutParams.width = findViewById<View>(R.id.view_color7_editCC).width
                overlayView2!!.setBackgroundResource(R.drawable.shadow_selector)

                location.fill(0)
                findViewById<View>(R.id.view_color10_editCC).getLocationInWindow(location)
                overlayView3 = View(this)
                findViewById<ConstraintLayout>(R.id.constraint_layout_edit_cc).addView(overlayView3)
                overlayView3!!.x = location[0].toFloat()
                overlayView3!!.y = findViewById<View>(R.id.view_color10_editCC).top.toFloat()
                overlayView3!!.layoutParams.height = findViewById<View>(R.id.view_color10_editCC).height
                overlayView3!!.layoutParams.width = findViewById<View>(R.id.view_color10_editCC).width
                overlayView3!!.setBackgroundResource(R.drawable.shadow_selector)
            }
        }

        // Offsets and sliders are made once: on a later start the colors already hold the hue
        // turn and the sliders are still in place.
        if (seekBarHue1 != null) return

        // Base hues are captured once, before setupSliders, from index 0 of the classic arrays or
        // from the current colors. Later hue slider moves are measured from these, so hueProgress
        // 50 reproduces the starting hue.
        if (isClassic) {
            hueOffset1 = classicHsv1[0]
            hueOffset2 = classicHsv2[0]
            hueOffset3 = classicHsv3[0]
            hueOffset4 = classicHsv4[0]
        } else {
            hueOffset1 = ColorFormatterHelper.colorToHsv(color1)[0]
            hueOffset2 = ColorFormatterHelper.colorToHsv(color2)[0]
            hueOffset3 = ColorFormatterHelper.colorToHsv(color3)[0]
            hueOffset4 = ColorFormatterHelper.colorToHsv(color4)[0]
        }


        // For 2 to 4 colors this sets seekBarHue1, so the early return above prevents a second
        // build on later starts.
        setupSliders()
    }

    /**
     * Exchanges color 1 and color 2 by swapping their hue offsets and both progress values, then
     * moves the four sliders to match and rebuilds the colors.
     */
    fun swapFirstPair() {
        val tempHueOffset: Float = hueOffset1
        hueOffset1 = hueOffset2
        hueOffset2 = tempHueOffset

        // All fields are swapped before any slider moves, because setting progress can fire the
        // listeners, which read these fields through setColorComponentA or B.
        val tempProgress1A: Int = progress1A
        val tempProgress1B: Int = progress1B
        progress1A = progress2A
        progress1B = progress2B
        progress2A = tempProgress1A
        progress2B = tempProgress1B
        // The ?. calls skip sliders that do not exist yet, so a swap before setupSliders changes
        // only the fields.
        seekBarHue1?.progress = progress1A
        seekBarSat1?.progress = progress1B
        seekBarSat2?.progress = progress2A
        seekBarHue2?.progress = progress2B

        // Rebuilds all four colors from the swapped values and redraws once.
        refreshAllColors()
    }
    /**
     * Same exchange as swapFirstPair for colors 2 and 3, moving seekBarSat2, seekBarHue2,
     * seekBarVal3 and seekBarHue3.
     */
    fun swapSecondPair() {
        val tempHueOffset: Float = hueOffset2
        hueOffset2 = hueOffset3
        hueOffset3 = tempHueOffset

        val tempProgress2A: Int = progress2A
        val tempProgress2B: Int = progress2B
        progress2A = progress3A
        progress2B = progress3B
        progress3A = tempProgress2A
        progress3B = tempProgress2B
        seekBarSat2?.progress = progress2A
        seekBarHue2?.progress = progress2B
        seekBarVal3?.progress = progress3A
        seekBarHue3?.progress = progress3B

        refreshAllColors()
    }
    /**
     * Recomputes every color from its stored A and B with the current hueProgress and offsets,
     * then redraws once. Passing the stored A back through the setter re-applies its floor of 1.
     */
    fun refreshAllColors() {
        // All four colors are rebuilt even when fewer are shown; the hidden ones are only stored.
        setColorComponentA(progress1A, 1, false)
        setColorComponentA(progress2A, 2, false)
        setColorComponentA(progress3A, 3, false)
        setColorComponentA(progress4A, 4, false)
        updateColorViews()
    }

    /**
     * Runs on every start, including a return from the chart screen, so buttons disabled before
     * leaving are turned back on here.
     */
    override fun onStart() {
        super.onStart()

        // The 100 ms delay gives the first layout pass time to finish so resetSelectorViews and
        // setupSliders read measured sizes; the Handler posts to the looper of the thread that
        // creates it.
        Handler().postDelayed({
            resetSelectorViews()
        }, 100L)

        // Setting keepScreenOn on one shown view keeps the screen awake while this screen is
        // visible.
        findViewById<View>(R.id.view_color1_editCC).keepScreenOn = true

        setButtonsEnabled(true)
    }




    /**
     * Click handlers take the activity as a parameter so the listeners set up in the activity can
     * forward to them.
     */
    companion object {
        /**
         * Vibrates per preference and disables the buttons through setButtonsEnabled before
         * calling activity.f.a(); onStart is where they are turned back on.
         */
        fun handleBackClick(activity: EditCCActivity, view: View) {
            VibrationFeedback.vibrate(activity, activity.vibrationOn)
            activity.setButtonsEnabled(false)
            activity.f.a()
        }
        /**
         * Four-color arrow on cell 4: swaps colors 1 and 2.
         */
        fun onLowerArrowClick(activity: EditCCActivity, view: View) {
            activity.swapFirstPair()
        }
        /**
         * Four-color arrow on cell 7: swaps colors 2 and 3.
         */
        fun onLastArrowClick(activity: EditCCActivity, view: View) {
            activity.swapSecondPair()
        }
        /**
         * Four-color arrow on cell 10: exchanges color 3 and color 4 the same way the swap methods
         * do, with every field swapped before any slider moves.
         */
        fun onSwapClick(activity: EditCCActivity, view: View) {
            val tempHueOffset: Float = activity.hueOffset3
            activity.hueOffset3 = activity.hueOffset4
            activity.hueOffset4 = tempHueOffset

            val tempProgress3A: Int = activity.progress3A
            val tempProgress3B: Int = activity.progress3B
            activity.progress3A = activity.progress4A
            activity.progress3B = activity.progress4B
            activity.progress4A = tempProgress3A
            activity.progress4B = tempProgress3B
            // Updates seekBarVal3, seekBarHue3, seekBarVal4 and seekBarHue4, any of which may
            // still be null.
            activity.seekBarVal3?.progress = activity.progress3A
            activity.seekBarHue3?.progress = activity.progress3B
            activity.seekBarVal4?.progress = activity.progress4A
            activity.seekBarHue4?.progress = activity.progress4B

            // Rebuilds all four colors from the swapped values and redraws once.
            activity.refreshAllColors()
        }
        /**
         * Two-color arrow on cell 7: swaps colors 1 and 2.
         */
        fun onTopArrowClick(activity: EditCCActivity, view: View) {
            activity.swapFirstPair()
        }
        /**
         * Three-color arrow on cell 5: swaps colors 1 and 2.
         */
        fun onMiddleArrowClick(activity: EditCCActivity, view: View) {
            activity.swapFirstPair()
        }
        /**
         * Three-color arrow on cell 9: swaps colors 2 and 3.
         */
        fun onBottomArrowClick(activity: EditCCActivity, view: View) {
            activity.swapSecondPair()
        }

        /**
         * Anchors the popup to the chart button looked up again rather than to the passed view,
         * and removes the import item from the inflated menu before showing it.
         */
        fun showMoreMenu(activity: EditCCActivity, view: View) {
            val popup = PopupMenu(activity, activity.findViewById<ImageButton>(R.id.button_editCC_chart))
            popup.menuInflater.inflate(R.menu.menu_cw_more_functions, popup.menu)
            popup.menu.removeItem(R.id.menu_item_import_color)
            popup.setOnMenuItemClickListener(handleMoreMenuClick(activity))
            popup.show()
        }
        /**
         * Returns a listener that reports every item as handled; only the chart item does
         * anything.
         */
        fun handleMoreMenuClick(activity: EditCCActivity): PopupMenu.OnMenuItemClickListener {
            return PopupMenu.OnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_item_chart -> {
                        VibrationFeedback.vibrate(activity, activity.vibrationOn)
                        // Buttons stay disabled until this activity's onStart runs again.
                        activity.setButtonsEnabled(false)
                        // Passes the count and all four colors under the same extra names onCreate
                        // reads, so the chart screen receives the edited values, unused slots
                        // included.
                        Intent(activity, ChartActivity::class.java).also { intent ->
                            intent.putExtra("EXTRA_NUMBER_OF_COLORS", activity.numberOfColors)
                            intent.putExtra("EXTRA_COLOR_1", activity.color1)
                            intent.putExtra("EXTRA_COLOR_2", activity.color2)
                            intent.putExtra("EXTRA_COLOR_3", activity.color3)
                            intent.putExtra("EXTRA_COLOR_4", activity.color4)
                            activity.startActivity(intent)
                        }
                        true
                    }
                    else -> true
                }
            }
        }

        /**
         * Saves the count and all four color fields, including slots not shown, through
         * ColorNavigator.saveColors.
         */
        fun handleSaveClick(activity: EditCCActivity, view: View) {
            VibrationFeedback.vibrate(activity, activity.vibrationOn)
            ColorNavigator.saveColors(activity, activity.numberOfColors, activity.color1, activity.color2, activity.color3, activity.color4)
        }

        /**
         * Shows details for the current color1 value, which already reflects the latest slider
         * edits.
         */
        fun handleColor1Click(activity: EditCCActivity, view: View) {
            VibrationFeedback.vibrate(activity, activity.vibrationOn)
            ColorNavigator.showColorDetails(activity, activity.color1)
        }
        fun handleColor2Click(activity: EditCCActivity, view: View) {
            VibrationFeedback.vibrate(activity, activity.vibrationOn)
            ColorNavigator.showColorDetails(activity, activity.color2)
        }
        /**
         * The third label is blank when only two colors are shown, so a tap there is ignored.
         */
        fun handleColor3Click(activity: EditCCActivity, view: View) {
            if ((activity.findViewById<TextView>(R.id.textView_color3_editCC).text as String) != "") {
                VibrationFeedback.vibrate(activity, activity.vibrationOn)
                ColorNavigator.showColorDetails(activity, activity.color3)
            }
        }
        /**
         * The fourth label is blank unless four colors are shown, so taps on it are ignored
         * otherwise.
         */
        fun handleColor4Click(activity: EditCCActivity, view: View) {
            if ((activity.findViewById<TextView>(R.id.textView_color4_editCC).text as String) != "") {
                VibrationFeedback.vibrate(activity, activity.vibrationOn)
                ColorNavigator.showColorDetails(activity, activity.color4)
            }
        }
    }
}
