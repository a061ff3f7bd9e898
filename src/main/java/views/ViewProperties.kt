package views

import android.widget.Button
import android.widget.TextView
import app.ui.dial.HSLColorPicker
import io.github.mimevik.color_wheel.controllers.DCWActivity

// The Kotlin view properties the screens' listeners read, each the view of the screen's layout
// that views.ActivityViews finds.

// DCWActivity
val DCWActivity.dcwHelper: HSLColorPicker get() = ActivityViews.colorWheel(this)
val DCWActivity.hexeditHelper: TextView get() = ActivityViews.colorText4(this)
val DCWActivity.swatchThreeText: TextView get() = ActivityViews.colorText3(this)
val DCWActivity.moreButton: Button get() = ActivityViews.rootLayout(this)
