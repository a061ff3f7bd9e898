/*
 * Lets the user build a mix of up to four colors slot by slot. onCreate reads two settings from
 * shared preferences and attaches a touch listener to the hue image and click listeners to the
 * mode buttons, texts and confirm button. applyColor writes the color passed in to the slot
 * numbered by selectedMode, repaints all four slot labels, then replaces the border overlays that
 * outline the filled slots. getSlotLabel builds each label from the stored color and the output
 * mode. ready blocks applyColor until onCreate has finished, and selectedMode must be set before
 * each call.
 */
package io.github.mimevik.color_wheel.controllers

import ui.activity.EdgeToEdgeActivity
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import colorutils.ColorUtils
import io.github.mimevik.color_wheel.R
import app.listeners.CustomHueClickListener
import app.listeners.NavigationClickListener
import app.listeners.PickerTouchListener
import views.ActivityViews
import widgets.ColorDotView

/**
 * State is kept in public fields, several marked JvmField, which exposes them as plain Java fields
 * with no accessors.
 */
class CustomHueActivity : EdgeToEdgeActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * ready stays false until every listener in onCreate is attached.
     */
    @JvmField var ready: Boolean = false
    /**
     * Border overlays that applyColor adds to the root layout. Each is null when it is not shown,
     * and applyColor removes and nulls all three before it adds new ones.
     */
    var indicatorOne: View? = null
    var indicatorTwo: View? = null
    var indicatorThree: View? = null
    @JvmField var hueSlotOne: ColorDotView? = null
    @JvmField var hueSlotTwo: ColorDotView? = null
    @JvmField var hueSlotThree: ColorDotView? = null
    @JvmField var hueSlotFour: ColorDotView? = null

    /**
     * The stored color for each slot, written only by applyColor for the slot that matches
     * selectedMode. All four start at the same value, so a slot not yet written is labelled from
     * that value.
     */
    @JvmField var colorOne: Int = 500017
    @JvmField var colorTwo: Int = 500017
    @JvmField var colorThree: Int = 500017
    @JvmField var colorFour: Int = 500017
    /**
     * The slot (1 to 4) that the next applyColor call fills. Any other value makes applyColor
     * return with no changes. updateButtonVisibility also reads it.
     */
    @JvmField var selectedMode: Int = 1
    /**
     * Passed to ColorUtils.formatColor in getSlotLabel, so it decides how every slot label is
     * formatted.
     */
    var colorOutputMode: Int = 1
    var vibrationEnabled: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before any findViewById or ActivityViews lookup below, or
        // those lookups find nothing.
        setContentView(R.layout.activity_custom_mix)

        // If a key is absent, its setting falls back to 1 or true, so a first launch uses those
        // defaults.
        val prefs = getSharedPreferences("sharedPreferences", MODE_PRIVATE)
        colorOutputMode = prefs.getInt("selectedColorOutputMode", 1)
        vibrationEnabled = prefs.getBoolean("isVibrationOn", true)

        // Each click listener gets this activity and its own integer code. applyColor reuses the
        // same listener class on the slot labels with codes 4 to 9.
        findViewById<ImageButton>(R.id.btn_mode_one).setOnClickListener(CustomHueClickListener(this, 0))
        // The hue image is the only view here given a touch listener. It gets code 0 and this
        // activity.
        ActivityViews.hueImage(this).setOnTouchListener(PickerTouchListener(0, this))
        ActivityViews.hueFirstText(this).setOnClickListener(CustomHueClickListener(this, 10))
        ActivityViews.hueSecondText(this).setOnClickListener(CustomHueClickListener(this, 11))
        findViewById<ImageButton>(R.id.btn_mode_two).setOnClickListener(CustomHueClickListener(this, 12))
        findViewById<ImageButton>(R.id.btn_mode_three).setOnClickListener(CustomHueClickListener(this, 13))
        ActivityViews.confirmButton(this).setOnClickListener(CustomHueClickListener(this, 14))

        ActivityViews.hueImage(this).setImageResource(R.drawable.icon_drop)
        // Set last, so any applyColor call made while the views are only partly wired does
        // nothing.
        ready = true
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so an earlier setButtonsEnabled(false) is undone each time the
        // activity becomes visible again.
        setButtonsEnabled(true)
    }

    /**
     * Stores color in slot selectedMode and repaints all four labels. Each earlier slot shows its
     * text on its own color, while this slot and every later one turn the new color with no text.
     * Example: with selectedMode 3 and color C, slots 1 and 2 get getSlotLabel text and listener
     * codes 8 and 9. Slots 3 and 4 turn C with no text and get NavigationClickListener(1).
     */
    fun applyColor(color: Int) {
        // Returns early while onCreate is still running.
        if (!ready) return

        when (selectedMode) {
            // Mode 1 fills all four labels with colorOne and puts NavigationClickListener(1) on
            // each of them.
            1 -> {
                colorOne = color
                ActivityViews.slotOneLabel(this).text = ""
                ActivityViews.slotOneLabel(this).setBackgroundColor(colorOne)
                ActivityViews.slotTwoLabel(this).text = ""
                ActivityViews.slotTwoLabel(this).setBackgroundColor(colorOne)
                ActivityViews.slotThreeLabel(this).text = ""
                ActivityViews.slotThreeLabel(this).setBackgroundColor(colorOne)
                ActivityViews.slotFourLabel(this).text = ""
                ActivityViews.slotFourLabel(this).setBackgroundColor(colorOne)
                ActivityViews.slotOneLabel(this).setOnClickListener(NavigationClickListener(1))
                ActivityViews.slotTwoLabel(this).setOnClickListener(NavigationClickListener(1))
                ActivityViews.slotThreeLabel(this).setOnClickListener(NavigationClickListener(1))
                ActivityViews.slotFourLabel(this).setOnClickListener(NavigationClickListener(1))
            }

            2 -> {
                colorTwo = color
                ActivityViews.slotOneLabel(this).text = getSlotLabel(1)
                // The text color follows the slot's background through contrastTextColor. It is
                // set again on every call because the background may have changed.
                ActivityViews.slotOneLabel(this).setTextColor(ColorUtils.contrastTextColor(colorOne))
                ActivityViews.slotOneLabel(this).setBackgroundColor(colorOne)
                ActivityViews.slotTwoLabel(this).text = ""
                ActivityViews.slotTwoLabel(this).setBackgroundColor(colorTwo)
                ActivityViews.slotThreeLabel(this).text = ""
                ActivityViews.slotThreeLabel(this).setBackgroundColor(colorTwo)
                ActivityViews.slotFourLabel(this).text = ""
                ActivityViews.slotFourLabel(this).setBackgroundColor(colorTwo)
                // Filled slots get codes that depend on the mode: 7 in mode 2, 8 and 9 in mode 3,
                // and 4 to 6 in mode 4.
                ActivityViews.slotOneLabel(this).setOnClickListener(CustomHueClickListener(this, 7))
                ActivityViews.slotTwoLabel(this).setOnClickListener(NavigationClickListener(1))
                ActivityViews.slotThreeLabel(this).setOnClickListener(NavigationClickListener(1))
                ActivityViews.slotFourLabel(this).setOnClickListener(NavigationClickListener(1))
            }

            3 -> {
                colorThree = color
                ActivityViews.slotOneLabel(this).text = getSlotLabel(1)
                ActivityViews.slotOneLabel(this).setTextColor(ColorUtils.contrastTextColor(colorOne))
                ActivityViews.slotOneLabel(this).setBackgroundColor(colorOne)
                ActivityViews.slotTwoLabel(this).text = getSlotLabel(2)
                ActivityViews.slotTwoLabel(this).setTextColor(ColorUtils.contrastTextColor(colorTwo))
                ActivityViews.slotTwoLabel(this).setBackgroundColor(colorTwo)
                ActivityViews.slotThreeLabel(this).text = ""
                ActivityViews.slotThreeLabel(this).setBackgroundColor(colorThree)
                ActivityViews.slotFourLabel(this).text = ""
                ActivityViews.slotFourLabel(this).setBackgroundColor(colorThree)
                ActivityViews.slotOneLabel(this).setOnClickListener(CustomHueClickListener(this, 8))
                ActivityViews.slotTwoLabel(this).setOnClickListener(CustomHueClickListener(this, 9))
                ActivityViews.slotThreeLabel(this).setOnClickListener(NavigationClickListener(1))
                ActivityViews.slotFourLabel(this).setOnClickListener(NavigationClickListener(1))
            }

            4 -> {
                colorFour = color
                ActivityViews.slotOneLabel(this).text = getSlotLabel(1)
                ActivityViews.slotOneLabel(this).setTextColor(ColorUtils.contrastTextColor(colorOne))
                ActivityViews.slotOneLabel(this).setBackgroundColor(colorOne)
                ActivityViews.slotTwoLabel(this).text = getSlotLabel(2)
                ActivityViews.slotTwoLabel(this).setTextColor(ColorUtils.contrastTextColor(colorTwo))
                ActivityViews.slotTwoLabel(this).setBackgroundColor(colorTwo)
                ActivityViews.slotThreeLabel(this).text = getSlotLabel(3)
                ActivityViews.slotThreeLabel(this).setTextColor(ColorUtils.contrastTextColor(colorThree))
                ActivityViews.slotThreeLabel(this).setBackgroundColor(colorThree)
                ActivityViews.slotFourLabel(this).text = ""
                ActivityViews.slotFourLabel(this).setBackgroundColor(colorFour)
                ActivityViews.slotOneLabel(this).setOnClickListener(CustomHueClickListener(this, 4))
                ActivityViews.slotTwoLabel(this).setOnClickListener(CustomHueClickListener(this, 5))
                ActivityViews.slotThreeLabel(this).setOnClickListener(CustomHueClickListener(this, 6))
                ActivityViews.slotFourLabel(this).setOnClickListener(NavigationClickListener(1))
            }

            else -> return
        }

        // Remove old indicators
        if (indicatorOne != null || indicatorTwo != null || indicatorThree != null) {
            // Runs only when at least one overlay exists. All three are removed and nulled
            // together, so overlays from earlier calls do not pile up.
            ActivityViews.rootLayout(this).removeView(indicatorOne)
            ActivityViews.rootLayout(this).removeView(indicatorTwo)
            ActivityViews.rootLayout(this).removeView(indicatorThree)
            indicatorOne = null
            indicatorTwo = null
            indicatorThree = null
        }

        // Add indicators based on selected mode
        val targetView = ActivityViews.slotTwoLabel(this)
        // Mode N adds N−1 overlays, over slots 2 to N. These are the current slot and the earlier
        // slots after slot 1, which is never outlined.
        when (selectedMode) {
            1 -> { /* No indicators */ }

            2 -> {
                // x is taken from the slot's position in the window. y is the parent row's top
                // plus one quarter of its height per overlay. Example: with top 100 and height
                // 400, overlays sit at y 200, 300 and 400.
                val pos = IntArray(2)
                targetView.getLocationInWindow(pos)
                indicatorOne = View(this).also {
                    // addView must come before layoutParams is touched. A new View has no layout
                    // params until a parent assigns defaults, so reading them earlier would fail.
                    ActivityViews.rootLayout(this).addView(it)
                    it.x = pos[0].toFloat()
                    val parent = targetView.parent as LinearLayout
                    it.y = parent.top + (parent.height / 4).toFloat()
                    // The overlay copies the label's current size, which is zero if the label has
                    // not been laid out yet.
                    it.layoutParams.height = targetView.height
                    it.layoutParams.width = targetView.width
                    it.setBackgroundResource(R.drawable.border_out)
                }
            }

            3 -> {
                val pos1 = IntArray(2); targetView.getLocationInWindow(pos1)
                indicatorOne = View(this).also {
                    ActivityViews.rootLayout(this).addView(it)
                    it.x = pos1[0].toFloat()
                    val parent = targetView.parent as LinearLayout
                    it.y = parent.top + (parent.height / 4).toFloat()
                    it.layoutParams.height = targetView.height
                    it.layoutParams.width = targetView.width
                    it.setBackgroundResource(R.drawable.border_out)
                }

                val pos2 = IntArray(2); ActivityViews.slotThreeLabel(this).getLocationInWindow(pos2)
                indicatorTwo = View(this).also {
                    ActivityViews.rootLayout(this).addView(it)
                    it.x = pos2[0].toFloat()
                    val parent = ActivityViews.slotTwoLabel(this).parent as LinearLayout
                    // The multiply happens after the integer division, which keeps the spacing
                    // even. A height of 402 gives 100 × 2 = 200, not 201.
                    it.y = parent.top + (parent.height / 4 * 2).toFloat()
                    it.layoutParams.height = ActivityViews.slotThreeLabel(this).height
                    it.layoutParams.width = ActivityViews.slotThreeLabel(this).width
                    it.setBackgroundResource(R.drawable.border_out)
                }
            }

            4, 5 -> {
                val pos1 = IntArray(2); targetView.getLocationInWindow(pos1)
                indicatorOne = View(this).also {
                    ActivityViews.rootLayout(this).addView(it)
                    it.x = pos1[0].toFloat()
                    val parent = targetView.parent as LinearLayout
                    it.y = parent.top + (parent.height / 4).toFloat()
                    it.layoutParams.height = targetView.height
                    it.layoutParams.width = targetView.width
                    it.setBackgroundResource(R.drawable.border_out)
                }

                val pos2 = IntArray(2); ActivityViews.slotThreeLabel(this).getLocationInWindow(pos2)
                indicatorTwo = View(this).also {
                    ActivityViews.rootLayout(this).addView(it)
                    it.x = pos2[0].toFloat()
                    val parent = ActivityViews.slotTwoLabel(this).parent as LinearLayout
                    it.y = parent.top + (parent.height / 4 * 2).toFloat()
                    it.layoutParams.height = ActivityViews.slotThreeLabel(this).height
                    it.layoutParams.width = ActivityViews.slotThreeLabel(this).width
                    it.setBackgroundResource(R.drawable.border_out)
                }

                // The third overlay uses three quarters as its offset and the fourth slot's size.
                // Like the others, it measures y from slot two's parent row.
                val pos3 = IntArray(2); ActivityViews.slotFourLabel(this).getLocationInWindow(pos3)
                indicatorThree = View(this).also {
                    ActivityViews.rootLayout(this).addView(it)
                    it.x = pos3[0].toFloat()
                    val parent = ActivityViews.slotTwoLabel(this).parent as LinearLayout
                    it.y = parent.top + (parent.height / 4 * 3).toFloat()
                    it.layoutParams.height = ActivityViews.slotFourLabel(this).height
                    it.layoutParams.width = ActivityViews.slotFourLabel(this).width
                    it.setBackgroundResource(R.drawable.border_out)
                }
            }
        }
    }

    fun setButtonsEnabled(enabled: Boolean) {
        // Only the mode-three, mode-one and confirm buttons are toggled. The mode-two button keeps
        // whatever state it had.
        val btnModeThree: ImageButton = findViewById(R.id.btn_mode_three)
        val btnModeOne: ImageButton = findViewById(R.id.btn_mode_one)
        // listOf is only iterated here, so any iterable of ImageButton would serve.
        val btnConfirm: ImageButton = ActivityViews.confirmButton(this)
        val buttons = listOf(
            btnModeThree,
            btnModeOne,
            btnConfirm
        )
        for (button in buttons) {
            button.isEnabled = enabled
        }
    }

    /**
     * Returns the color formatted for colorOutputMode. When findColorName returns a name, " | "
     * and that name follow. For a formatted value F and a name N the result is "F | N", otherwise
     * just F. Slots outside 1 to 4 give an empty string.
     */
    fun getSlotLabel(slot: Int): String {
        return when (slot) {
            1 -> {
                ColorUtils.findColorName(colorOne)?.let {
                    "${ColorUtils.formatColor(colorOne, colorOutputMode, false)} | $it"
                } ?: ColorUtils.formatColor(colorOne, colorOutputMode, false)
            }

            2 -> {
                ColorUtils.findColorName(colorTwo)?.let {
                    "${ColorUtils.formatColor(colorTwo, colorOutputMode, false)} | $it"
                } ?: ColorUtils.formatColor(colorTwo, colorOutputMode, false)
            }

            3 -> {
                ColorUtils.findColorName(colorThree)?.let {
                    "${ColorUtils.formatColor(colorThree, colorOutputMode, false)} | $it"
                } ?: ColorUtils.formatColor(colorThree, colorOutputMode, false)
            }

            4 -> {
                ColorUtils.findColorName(colorFour)?.let {
                    "${ColorUtils.formatColor(colorFour, colorOutputMode, false)} | $it"
                } ?: ColorUtils.formatColor(colorFour, colorOutputMode, false)
            }

            else -> ""
        }
    }

    fun updateButtonVisibility() {
        // INVISIBLE, unlike GONE, keeps the confirm button's space, so the layout does not shift
        // when the mode changes.
        if (selectedMode == 1) {
            ActivityViews.confirmButton(this).visibility = View.VISIBLE
        } else {
            ActivityViews.confirmButton(this).visibility = View.INVISIBLE
        }
    }
}
