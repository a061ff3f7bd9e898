/*
 * Each property is a getter with no backing field, so every read calls its views.ActivityViews
 * lookup again with the receiving activity, and a read made before the layout is set gets whatever
 * that lookup returns at that moment.
 */
package views

import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.ui.dial.HSLColorPicker
import io.github.mimevik.color_wheel.controllers.CustomHueActivity
import io.github.mimevik.color_wheel.controllers.DCWActivity

// The Kotlin view properties the screens' listeners read, each the view of the screen's layout
// that views.ActivityViews finds.

// DCWActivity
val DCWActivity.dcwHelper: HSLColorPicker get() = ActivityViews.colorWheel(this)
val DCWActivity.swatchFourText: TextView get() = ActivityViews.colorText4(this)
val DCWActivity.swatchThreeText: TextView get() = ActivityViews.colorText3(this)
val DCWActivity.moreButton: Button get() = ActivityViews.modeButton(this)

// CustomHueActivity
val CustomHueActivity.hintText: Button get() = ActivityViews.hueFirstText(this)
/**
 * hintText and statusText are typed Button, taken from ActivityViews.hueFirstText and
 * hueSecondText.
 */
val CustomHueActivity.statusText: Button get() = ActivityViews.hueSecondText(this)
val CustomHueActivity.slotOneView: TextView get() = ActivityViews.slotOneLabel(this)
val CustomHueActivity.slotTwoView: TextView get() = ActivityViews.slotTwoLabel(this)
val CustomHueActivity.slotThreeView: TextView get() = ActivityViews.slotThreeLabel(this)
/**
 * mainLabel is the fourth slot's label.
 */
val CustomHueActivity.mainLabel: TextView get() = ActivityViews.slotFourLabel(this)
val CustomHueActivity.swatchContainer: ViewGroup get() = ActivityViews.rootLayout(this)
