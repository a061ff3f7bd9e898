/*
 * Shows four colour images chosen by the ordinal of a ColorName that the caller passes in the
 * intent, plus a back button that can vibrate. onCreate must run first: it inflates the layout,
 * reads the extra and preferences, wires the back button and then fills the four image slots.
 * onStart keeps the screen awake, and onResume re-enables the back button that a click disabled.
 * Layout, view and drawable resources are referenced by raw integers, except in onResume, which
 * uses the generated R id.
 */
package io.github.mimevik.color_wheel.controllers

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.Button
import ui.activity.EdgeToEdgeActivity
import android.os.Build
import android.os.Vibrator
import app.listeners.ColorName
import haptics.VibrationDuration
import io.github.mimevik.color_wheel.R
import views.ActivityViews

class ACWCombinationActivity : EdgeToEdgeActivity() {

    /** The currently displayed [ColorName] loaded from the intent extras. */
    var colorCombination: ColorName = ColorName.RED

    /**
     * Whether haptic feedback is enabled.
     *
     * Loaded from the `sharedPreferences` [SharedPreferences] store under `"isVibrationOn"`.
     */
    var vibrationOn: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before the findViewById and ActivityViews.colorImageN
        // lookups below, or those lookups find no views.
        setContentView(2131427357)

        // The cast throws if the extra is missing or not a ColorName, so every caller must put
        // EXTRA_ACW_COMBINATION into the intent.
        colorCombination = intent.getSerializableExtra("EXTRA_ACW_COMBINATION") as ColorName

        val sharedPreferences = getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE)
        sharedPreferences.getInt("selectedColorOutputMode", 1)
        // When the key has never been written, the default is true, so haptics start enabled.
        vibrationOn = sharedPreferences.getBoolean("isVibrationOn", true)

        val backButton = findViewById<Button>(2131230842)
        backButton.setOnClickListener {
            // Vibration only happens on API 26 and above; on older releases the button gives no
            // haptic feedback even when vibrationOn is true.
            if (vibrationOn && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(VibrationDuration.effect())
            }
            // Disabling the button before dispatching the back press stops a quick second tap from
            // sending another back press while the activity is closing.
            backButton.isEnabled = false
            // Going through the OnBackPressedDispatcher gives registered callbacks a chance to
            // handle the press before the default behaviour.
            onBackPressedDispatcher.onBackPressed()
        }

        // Each ordinal from 0 to 9 sets a fixed set of four drawables for slots 1 to 4. For
        // example, ordinal 3 puts into slot 1 the drawable that ordinal 0 uses for slot 3. An
        // ordinal outside 0 to 9 matches no branch and leaves the images as the layout defines
        // them.
        when (colorCombination.ordinal) {
            0 -> {
                ActivityViews.colorImage1(this).setImageResource(2131165455)
                ActivityViews.colorImage2(this).setImageResource(2131165309)
                ActivityViews.colorImage3(this).setImageResource(2131165467)
                ActivityViews.colorImage4(this).setImageResource(2131165464)
            }
            1 -> {
                ActivityViews.colorImage1(this).setImageResource(2131165441)
                ActivityViews.colorImage2(this).setImageResource(2131165332)
                ActivityViews.colorImage3(this).setImageResource(2131165343)
                ActivityViews.colorImage4(this).setImageResource(2131165465)
            }
            2 -> {
                ActivityViews.colorImage1(this).setImageResource(2131165466)
                ActivityViews.colorImage2(this).setImageResource(2131165464)
                ActivityViews.colorImage3(this).setImageResource(2131165309)
                ActivityViews.colorImage4(this).setImageResource(2131165454)
            }
            3 -> {
                ActivityViews.colorImage1(this).setImageResource(2131165467)
                ActivityViews.colorImage2(this).setImageResource(2131165465)
                ActivityViews.colorImage3(this).setImageResource(2131165332)
                ActivityViews.colorImage4(this).setImageResource(2131165455)
            }
            4 -> {
                ActivityViews.colorImage1(this).setImageResource(2131165343)
                ActivityViews.colorImage2(this).setImageResource(2131165454)
                ActivityViews.colorImage3(this).setImageResource(2131165464)
                ActivityViews.colorImage4(this).setImageResource(2131165441)
            }
            5 -> {
                ActivityViews.colorImage1(this).setImageResource(2131165309)
                ActivityViews.colorImage2(this).setImageResource(2131165455)
                ActivityViews.colorImage3(this).setImageResource(2131165465)
                ActivityViews.colorImage4(this).setImageResource(2131165466)
            }
            6 -> {
                ActivityViews.colorImage1(this).setImageResource(2131165332)
                ActivityViews.colorImage2(this).setImageResource(2131165441)
                ActivityViews.colorImage3(this).setImageResource(2131165454)
                ActivityViews.colorImage4(this).setImageResource(2131165467)
            }
            7 -> {
                ActivityViews.colorImage1(this).setImageResource(2131165464)
                ActivityViews.colorImage2(this).setImageResource(2131165466)
                ActivityViews.colorImage3(this).setImageResource(2131165455)
                ActivityViews.colorImage4(this).setImageResource(2131165343)
            }
            8 -> {
                ActivityViews.colorImage1(this).setImageResource(2131165465)
                ActivityViews.colorImage2(this).setImageResource(2131165467)
                ActivityViews.colorImage3(this).setImageResource(2131165441)
                ActivityViews.colorImage4(this).setImageResource(2131165309)
            }
            9 -> {
                ActivityViews.colorImage1(this).setImageResource(2131165454)
                ActivityViews.colorImage2(this).setImageResource(2131165343)
                ActivityViews.colorImage3(this).setImageResource(2131165466)
                ActivityViews.colorImage4(this).setImageResource(2131165332)
            }
        }
    }
    override fun onStart() {
        super.onStart()
        // keepScreenOn on one visible view keeps the whole window awake while that view is shown,
        // and nothing here clears it.
        ActivityViews.colorImage1(this).keepScreenOn = true
    }

    override fun onResume() {
        super.onResume()
        // The re-enable below only undoes the disable from the click handler if this R id and the
        // raw id used in onCreate name the same button.
        val backButton = findViewById<Button>(R.id.button_back_acw_combination)
        for (button in listOf(backButton)) {
            button.isEnabled = true
        }
    }

}
