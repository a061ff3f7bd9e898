/*
 * Handles every button and color-swatch tap on the color picker screen, using one listener class
 * whose constructor integer selects the action. Most ids copy one of the picker's four colors; the
 * others add or remove a color slot, open the editor or another screen, go back, or save the
 * current set of colors. Adding or removing a slot changes the shared `displayMode` and then
 * installs new listeners of this same class on the four color widgets, so what a swatch does
 * depends on the last resize. Save is an asynchronous Realm transaction, guarded by the static
 * `ColorUtils.canSave` flag.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Vibrator
import android.view.View
import android.widget.Toast
import color.palettes.ColorCirclePayload
import color.palettes.DelayedTask
import color.palettes.SaveCallback
import haptics.VibrationDuration
import io.github.mimevik.color_wheel.R
import io.github.mimevik.color_wheel.controllers.ColorPickerActivity
import io.github.mimevik.color_wheel.controllers.DCWActivity
import io.github.mimevik.color_wheel.controllers.EditCCActivity
import io.realm.Realm
import app.camera.ErrorCallback
import views.ActivityViews
import colorutils.ColorUtils

/**
 * Each instance is stateless apart from `caseId`, and the same `colorPicker` is shared by all of
 * them. So a listener created here stays bound to one fixed action until some later resize
 * replaces it with a new instance.
 */
class ColorPickerClickListener(val colorPicker: ColorPickerActivity, val caseId: Int) : View.OnClickListener {

    /**
     * The `view` argument is ignored, so the result depends only on `caseId` and the picker's
     * current fields, read at the moment of the click.
     */
    override fun onClick(view: View?) {

        // Unmatched ids, including 25 (installed on widget 2 when shrinking to `displayMode` 4),
        // fall through to the `else` branch, which copies `color2`. Several ids copy the same
        // color because each resize branch below installs its own set of ids.
        when (caseId) {

            // Id 0 copies `color3`, not `color1`. It is the id given to widget 3 after shrinking
            // to `displayMode` 4.
            0 -> ActivityViews.copyColor(colorPicker, colorPicker.color3)
            // The editor is opened only when `displayMode > 2`, meaning at least two colors exist.
            // With one color or none, the tap does nothing: no vibration and no feedback.
            10 ->
                if (colorPicker.displayMode > 2) {

                    // This haptic block repeats in most actions. It fires only when the user's
                    // vibration setting is on.
                    if (colorPicker.vibrationOn)
                        // The first call is used from API 26 onward. On older devices the fallback
                        // is a fixed 50 ms pulse through the long-duration overload.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                            (colorPicker.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(VibrationDuration.effect())
                        else
                            (colorPicker.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(50)

                    // Buttons are turned off before the new screen starts, so a second tap during
                    // the transition cannot launch it twice.
                    colorPicker.setButtonsEnabled(false)

                    Intent(colorPicker, EditCCActivity::class.java).let {
                        // The passed count is `displayMode - 1`. For example, `displayMode` 4
                        // sends 3 colors. All four color fields are sent regardless, so the
                        // receiver must use the count to ignore the unused ones.
                        it.putExtra("EXTRA_NUMBER_OF_COLORS", colorPicker.displayMode - 1)
                        it.putExtra("EXTRA_COLOR_1", colorPicker.color1)
                        it.putExtra("EXTRA_COLOR_2", colorPicker.color2)
                        it.putExtra("EXTRA_COLOR_3", colorPicker.color3)
                        it.putExtra("EXTRA_COLOR_4", colorPicker.color4)
                        colorPicker.startActivity(it)
                    }
                }
            1 -> ActivityViews.copyColor(colorPicker, colorPicker.color1)
            2 -> ActivityViews.copyColor(colorPicker, colorPicker.color2)
            3 -> ActivityViews.copyColor(colorPicker, colorPicker.color3)
            4 -> ActivityViews.copyColor(colorPicker, colorPicker.color4)
            // Ids 5 to 9 and 11 to 18 are set up by the resize branches. Their copy targets follow
            // each widget's position, so widget N copies color N.
            5 -> ActivityViews.copyColor(colorPicker, colorPicker.color1)
            6 -> ActivityViews.copyColor(colorPicker, colorPicker.color1)
            7 -> ActivityViews.copyColor(colorPicker, colorPicker.color2)
            8 -> ActivityViews.copyColor(colorPicker, colorPicker.color1)
            9 -> ActivityViews.copyColor(colorPicker, colorPicker.color2)
            11 -> ActivityViews.copyColor(colorPicker, colorPicker.color3)
            12 -> ActivityViews.copyColor(colorPicker, colorPicker.color1)
            13 -> ActivityViews.copyColor(colorPicker, colorPicker.color2)
            14 -> ActivityViews.copyColor(colorPicker, colorPicker.color3)
            15 -> ActivityViews.copyColor(colorPicker, colorPicker.color4)
            16 -> ActivityViews.copyColor(colorPicker, colorPicker.color1)
            17 -> ActivityViews.copyColor(colorPicker, colorPicker.color1)
            18 -> ActivityViews.copyColor(colorPicker, colorPicker.color2)
            24 -> ActivityViews.copyColor(colorPicker, colorPicker.color1)
            // Id 19 adds a color slot. `displayMode` grows by one up to a ceiling of 5, and the
            // four widget listeners are rewired to match the new count.
            19 -> {
                if (colorPicker.vibrationOn)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        (colorPicker.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(VibrationDuration.effect())
                    else
                        (colorPicker.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(50)


                // displayMode is the number of colors plus one, so at most four colors can be added
                if (colorPicker.displayMode <= 4) {
                        // After the guard, `displayMode` can only reach 2 to 5 from a valid state,
                        // so the branch for 1 below runs only if the field was 0 beforehand.
                        colorPicker.displayMode += 1

                        // Widgets with no color get `NavigationClickListener(0)`. For example,
                        // going from 3 to 4 gives widgets 1 to 3 ids 8, 9 and 11 (copy `color1`,
                        // `color2`, `color3`), and widget 4 gets navigation.
                        when (colorPicker.displayMode) {
                            1 -> {
                                ColorUtils.colorWidget1(colorPicker).setOnClickListener(NavigationClickListener(0))
                                ColorUtils.colorWidget2(colorPicker).setOnClickListener(NavigationClickListener(0))
                                ColorUtils.colorWidget3(colorPicker).setOnClickListener(NavigationClickListener(0))
                                ColorUtils.colorWidget4(colorPicker).setOnClickListener(NavigationClickListener(0))
                            }
                            2 -> {
                                ColorUtils.colorWidget1(colorPicker).setOnClickListener(ColorPickerClickListener(colorPicker, 16))
                                ColorUtils.colorWidget2(colorPicker).setOnClickListener(NavigationClickListener(0))
                                ColorUtils.colorWidget3(colorPicker).setOnClickListener(NavigationClickListener(0))
                                ColorUtils.colorWidget4(colorPicker).setOnClickListener(NavigationClickListener(0))
                            }
                            3 -> {
                                ColorUtils.colorWidget1(colorPicker).setOnClickListener(ColorPickerClickListener(colorPicker, 17))
                                ColorUtils.colorWidget2(colorPicker).setOnClickListener(ColorPickerClickListener(colorPicker, 18))
                                ColorUtils.colorWidget3(colorPicker).setOnClickListener(NavigationClickListener(0))
                                ColorUtils.colorWidget4(colorPicker).setOnClickListener(NavigationClickListener(0))
                            }
                            4 -> {
                                ColorUtils.colorWidget1(colorPicker).setOnClickListener(ColorPickerClickListener(colorPicker, 8))
                                ColorUtils.colorWidget2(colorPicker).setOnClickListener(ColorPickerClickListener(colorPicker, 9))
                                ColorUtils.colorWidget3(colorPicker).setOnClickListener(ColorPickerClickListener(colorPicker, 11))
                                ColorUtils.colorWidget4(colorPicker).setOnClickListener(NavigationClickListener(0))
                            }
                            5 -> {
                                ColorUtils.colorWidget1(colorPicker).setOnClickListener(ColorPickerClickListener(colorPicker, 12))
                                ColorUtils.colorWidget2(colorPicker).setOnClickListener(ColorPickerClickListener(colorPicker, 13))
                                ColorUtils.colorWidget3(colorPicker).setOnClickListener(ColorPickerClickListener(colorPicker, 14))
                                ColorUtils.colorWidget4(colorPicker).setOnClickListener(ColorPickerClickListener(colorPicker, 15))
                            }
                        }
                    }

                    else {
                        // This is the path for when the slot is already at the limit. The add
                        // button turns red, and `ColorPickerRunnable` with mode 0 is posted for
                        // 100 ms later.
                        ColorUtils.colorPickerButton2(colorPicker).setTextColor(colorPicker.getColor(R.color.errorRed))
                        // The no-argument `Handler` binds to the current thread's looper. Because
                        // click callbacks run on the main thread, the runnable also runs there.
                        Handler().postDelayed(ColorPickerRunnable(colorPicker, 0), 100)
                        // Widget 4's label is rewritten with the formatted `color4` in the current
                        // output mode. This happens only on the at-limit path.
                        ColorUtils.colorWidget4(colorPicker).text = ColorUtils.formatColor(colorPicker.color4, colorPicker.colorOutputMode, false)
                    }

                // This runs after both the grow and the at-limit paths, so the color views refresh
                // even when nothing changed.
                colorPicker.updateColorViews()
            }
            // Id 20 removes a color slot. `displayMode` never drops below 1, and the widget
            // listeners are rewired to the ids matching the reduced count.
            20 -> {
                if (colorPicker.vibrationOn)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        (colorPicker.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(VibrationDuration.effect())
                    else
                        (colorPicker.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(50)


                // At 1 the value is kept. The `when` below still runs, so every widget is set back
                // to navigation.
                if (colorPicker.displayMode != 1)
                    colorPicker.displayMode -= 1

                // Shrinking installs a different id set than growing does for the same count, for
                // example 6 and 7 instead of 17 and 18 at count 3. The colors copied are the same,
                // because each id maps to a color by position.
                when (colorPicker.displayMode) {
                    1 -> {
                        ColorUtils.colorWidget1(colorPicker).setOnClickListener(NavigationClickListener(0))
                        ColorUtils.colorWidget2(colorPicker).setOnClickListener(NavigationClickListener(0))
                        ColorUtils.colorWidget3(colorPicker).setOnClickListener(NavigationClickListener(0))
                        ColorUtils.colorWidget4(colorPicker).setOnClickListener(NavigationClickListener(0))
                    }
                    2 -> {
                        ColorUtils.colorWidget1(colorPicker).setOnClickListener(ColorPickerClickListener(colorPicker, 5))
                        ColorUtils.colorWidget2(colorPicker).setOnClickListener(NavigationClickListener(0))
                        ColorUtils.colorWidget3(colorPicker).setOnClickListener(NavigationClickListener(0))
                        ColorUtils.colorWidget4(colorPicker).setOnClickListener(NavigationClickListener(0))
                    }
                    3 -> {
                        ColorUtils.colorWidget1(colorPicker).setOnClickListener(ColorPickerClickListener(colorPicker, 6))
                        ColorUtils.colorWidget2(colorPicker).setOnClickListener(ColorPickerClickListener(colorPicker, 7))
                        ColorUtils.colorWidget3(colorPicker).setOnClickListener(NavigationClickListener(0))
                        ColorUtils.colorWidget4(colorPicker).setOnClickListener(NavigationClickListener(0))
                    }
                    4 -> {
                        ColorUtils.colorWidget1(colorPicker).setOnClickListener(ColorPickerClickListener(colorPicker, 24))
                        // Id 25 has no branch of its own and reaches the `else` case, which copies
                        // `color2`. That matches widget 2's position.
                        ColorUtils.colorWidget2(colorPicker).setOnClickListener(ColorPickerClickListener(colorPicker, 25))
                        ColorUtils.colorWidget3(colorPicker).setOnClickListener(ColorPickerClickListener(colorPicker, 0))
                        ColorUtils.colorWidget4(colorPicker).setOnClickListener(NavigationClickListener(0))
                    }
                    5 -> {
                        ColorUtils.colorWidget1(colorPicker).setOnClickListener(ColorPickerClickListener(colorPicker, 1))
                        ColorUtils.colorWidget2(colorPicker).setOnClickListener(ColorPickerClickListener(colorPicker, 2))
                        ColorUtils.colorWidget3(colorPicker).setOnClickListener(ColorPickerClickListener(colorPicker, 3))
                        ColorUtils.colorWidget4(colorPicker).setOnClickListener(ColorPickerClickListener(colorPicker, 4))
                    }
                }

                colorPicker.updateColorViews()
            }
            // Id 21 acts as the back button. It delegates to the activity's back dispatcher, so
            // any registered back callbacks run first.
            21 -> {
                if (colorPicker.vibrationOn)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        (colorPicker.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(VibrationDuration.effect())
                    else
                        (colorPicker.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(50)


                // Buttons are disabled before leaving the screen.
                colorPicker.setButtonsEnabled(false)

                colorPicker.onBackPressedDispatcher.onBackPressed()
            }
            // Id 22 saves the current colors. A save needs at least one color (`displayMode != 1`)
            // and `cameraEnabled` to be true; otherwise the error branch below runs.
            22 -> {
                if (colorPicker.vibrationOn)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        (colorPicker.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(VibrationDuration.effect())
                    else
                        (colorPicker.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(50)

                if (colorPicker.displayMode != 1 && colorPicker.cameraEnabled) {

                        // `displayMode` values outside 2 to 5 match no branch here, so the tap
                        // ends silently after the vibration.
                        when (colorPicker.displayMode) {
                            2 -> {
                                // All four colors are captured before the transaction is queued.
                                // Because the transaction runs asynchronously, it uses these
                                // values even if the picker changes in the meantime.
                                val r1 = colorPicker.color1
                                val r2 = colorPicker.color2
                                val r3 = colorPicker.color3
                                val r4 = colorPicker.color4
                                // If `canSave` is already false, the tap is silently ignored. No
                                // toast or error color is shown in that case.
                                if (ColorUtils.canSave) {
                                    val repository = Realm.getDefaultInstance()
                                    val sharedPreferences = colorPicker.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE)
                                    // The stored record id comes from `ccID` in shared
                                    // preferences, with 1 used when the key is missing.
                                    // `SaveCallback` receives the same preferences and id.
                                    val id = sharedPreferences.getInt("ccID", 1)
                                    // The second payload argument is the color count, `displayMode
                                    // - 1`. Here it is 1, and the 3, 4 and 5 branches pass 2, 3
                                    // and 4. Failures go to `ErrorCallback(9)`.
                                    repository.executeTransactionAsync(ColorCirclePayload(id, 1, r1, r2, r3, r4), SaveCallback(sharedPreferences, id, colorPicker), ErrorCallback(9))
                                    // The flag is cleared immediately, so repeated taps cannot
                                    // queue more transactions. `DelayedTask(0)` is posted to run
                                    // 1000 ms later.
                                    ColorUtils.canSave = false
                                    Handler().postDelayed(DelayedTask(0), 1000)
                                }
                            }
                            // The 3, 4 and 5 branches are identical to the 2 branch except for the
                            // color count passed to the payload.
                            3 -> {
                                val r1 = colorPicker.color1
                                val r2 = colorPicker.color2
                                val r3 = colorPicker.color3
                                val r4 = colorPicker.color4
                                if (ColorUtils.canSave) {
                                    val repository = Realm.getDefaultInstance()
                                    val sharedPreferences = colorPicker.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE)
                                    val id = sharedPreferences.getInt("ccID", 1)
                                    repository.executeTransactionAsync(ColorCirclePayload(id, 2, r1, r2, r3, r4), SaveCallback(sharedPreferences, id, colorPicker), ErrorCallback(9))
                                    ColorUtils.canSave = false
                                    Handler().postDelayed(DelayedTask(0), 1000)
                                }
                            }
                            4 -> {
                                val r1 = colorPicker.color1
                                val r2 = colorPicker.color2
                                val r3 = colorPicker.color3
                                val r4 = colorPicker.color4
                                if (ColorUtils.canSave) {
                                    val repository = Realm.getDefaultInstance()
                                    val sharedPreferences = colorPicker.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE)
                                    val id = sharedPreferences.getInt("ccID", 1)
                                    repository.executeTransactionAsync(ColorCirclePayload(id, 3, r1, r2, r3, r4), SaveCallback(sharedPreferences, id, colorPicker), ErrorCallback(9))
                                    ColorUtils.canSave = false
                                    Handler().postDelayed(DelayedTask(0), 1000)
                                }
                            }
                            5 -> {
                                val r1 = colorPicker.color1
                                val r2 = colorPicker.color2
                                val r3 = colorPicker.color3
                                val r4 = colorPicker.color4
                                if (ColorUtils.canSave) {
                                    val repository = Realm.getDefaultInstance()
                                    val sharedPreferences = colorPicker.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE)
                                    val id = sharedPreferences.getInt("ccID", 1)
                                    repository.executeTransactionAsync(ColorCirclePayload(id, 4, r1, r2, r3, r4), SaveCallback(sharedPreferences, id, colorPicker), ErrorCallback(9))
                                    ColorUtils.canSave = false
                                    Handler().postDelayed(DelayedTask(0), 1000)
                                }
                            }
                        }
                } else {
                    // This runs when there are no colors or the camera is disabled. It shows a
                    // long toast and turns the save button red.
                    colorPicker.getString(R.string.saveColorCircleError_str).let {
                        Toast.makeText(colorPicker, it, Toast.LENGTH_LONG).show()
                    }

                    ColorUtils.colorPickerButton1(colorPicker).setTextColor(colorPicker.getColor(R.color.errorRed))
                    // `ColorPickerRunnable` with mode 1 is posted 100 ms later. This mirrors the
                    // mode-0 post used at the add limit.
                    Handler().postDelayed(ColorPickerRunnable(colorPicker, 1), 100)
                }
            }
            // Id 23 opens `DCWActivity`. Before starting it, `color1` is stored in shared
            // preferences so the other screen can read it.
            23 -> {
                if (colorPicker.vibrationOn)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        (colorPicker.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(VibrationDuration.effect())
                    else
                        (colorPicker.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(50)

                val color = colorPicker.color1
                // `apply()` updates the in-memory preferences at once and writes to disk in the
                // background. The value is therefore already readable when the next activity
                // starts.
                colorPicker.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE).edit().putInt("COLOR_IN_APP_CLIPBOARD", color).apply()

                // Buttons are disabled before navigating, for the same reason as in the editor and
                // back actions.
                colorPicker.setButtonsEnabled(false)

                val intent = Intent(colorPicker, DCWActivity::class.java)

                // The shared static `altColorModel` is reset before the new screen starts. That
                // screen sees the value as false no matter what the picker had set.
                ColorUtils.altColorModel = false
                colorPicker.startActivity(intent)
            }
            else -> ActivityViews.copyColor(colorPicker, colorPicker.color2)
        }
    }
}
