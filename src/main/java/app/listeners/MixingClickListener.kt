/*
 * Handles taps on the color mixing screen, with ui choosing one fixed action per listener
 * instance. Most actions first give a short vibration when the activity's setting allows it. They
 * then act on activity.currentColor: copy it, save it to the Realm library, show it full screen,
 * or store it in shared preferences and open DCWActivity. Saving clears the shared
 * ColorUtils.canSave flag, which skips further saves while it stays false, and posts a DelayedTask
 * for one second later. Actions 5 and 6 form a pair, with 6 undoing each view, system UI flag and
 * keepScreenOn change that 5 makes.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Vibrator
import android.view.View
import haptics.VibrationDuration
import io.github.mimevik.color_wheel.R
import io.github.mimevik.color_wheel.controllers.ColorMixingActivity
import io.github.mimevik.color_wheel.controllers.DCWActivity
import io.realm.Realm
import views.ActivityViews
import dialogs.TipsDialog
import colorutils.ColorUtils
import color.palettes.ColorCirclePayload
import color.palettes.SaveCallback
import color.palettes.DelayedTask
import app.camera.ErrorCallback
import callbacks.ActivityCallback

/**
 * Gestiona los clics para la pantalla de mezclas.
 * */
class MixingClickListener(
        private val activity: ColorMixingActivity,
        private val ui: Int,
) : View.OnClickListener{

    /**
     * The vibration block is repeated in each branch that has one. On API 26 and above the effect
     * comes from VibrationDuration; below that it is a fixed 50 ms.
     */
    override fun onClick(v: View?) {
        // color is assigned only in the copy, save and DCW branches, each time from
        // activity.currentColor as it stands at the tap.
        var color: Int
        // ui selects the action: 0 back, 1 copy, 2 info, 3 callback, 4 save, 5 fullscreen on, 6
        // fullscreen off, and any other value opens DCW. Actions 5 and 6 do not vibrate.
        when (ui) {
            0 -> {
                if (activity.isVibrationOn) {
                    val v = activity
                            .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        v.vibrate(VibrationDuration.effect())
                    } else {
                        //deprecated in API 26
                        v.vibrate(50)
                    }
                }
                // Disables the activity's buttons before the back press is dispatched.
                activity.setButtonsEnabled(false)
                activity.onBackPressedDispatcher.onBackPressed()
            }
            // copiar
            1 -> {
                if (activity.isVibrationOn) {
                    val v = activity
                            .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        v.vibrate(VibrationDuration.effect())
                    } else {
                        //deprecated in API 26
                        v.vibrate(50)
                    }
                }
                color = activity.currentColor
                // Copies the color read on the line above, so the value shown at tap time is the
                // one copied.
                ActivityViews.copyColor(activity, color)
            }
            // información
            2 -> {
                if (activity.isVibrationOn) {
                    val v = activity
                            .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        v.vibrate(VibrationDuration.effect())
                    } else {
                        //deprecated in API 26
                        v.vibrate(50)
                    }
                }
                TipsDialog
                        .show(activity,
                                activity.getString(R.string.color_mixing_instructions),
                                activity.getString(R.string.information))
            }
            //callback
            3 -> {
                if (activity.isVibrationOn) {
                    val v = activity
                            .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        v.vibrate(VibrationDuration.effect())
                    } else {
                        //deprecated in API 26
                        v.vibrate(50)
                    }
                }
                ActivityViews.showCallback(activity, ActivityCallback(6, activity))

            }
            // agregar a biblioteca
            4 -> {
                if (activity.isVibrationOn) {
                    val v = activity
                            .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        v.vibrate(VibrationDuration.effect())
                    } else {
                        //deprecated in API 26
                        v.vibrate(50)
                    }
                }
                color = activity.currentColor
                // When canSave is false the tap only vibrates and nothing is written.
                if (ColorUtils.canSave) {
                    val realm = Realm.getDefaultInstance()
                    val sharedPreferences = activity
                            .getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE)
                    // ccID is 1 when the key was never written. The same id goes to both the
                    // payload and SaveCallback.
                    val ccID = sharedPreferences.getInt("ccID", 1)
                    // The write runs on a Realm background thread; SaveCallback runs on success
                    // and ErrorCallback(9) on failure. The payload puts this one color in all four
                    // slots, with 1 as its second argument.
                    realm.executeTransactionAsync(
                            ColorCirclePayload(ccID, 1, color, color, color, color),
                            SaveCallback(sharedPreferences, ccID, activity),
                            ErrorCallback(9))
                    // canSave is cleared right after the write is queued, before it finishes, so
                    // taps in between skip the save.
                    ColorUtils.canSave = false
                    // Handler() binds to the current thread's Looper, here the main thread, and
                    // runs DelayedTask(0) after 1000 ms.
                    Handler().postDelayed(DelayedTask(0), 1000L)
                }
            }
            // mostrar el color en pantalla completa
            5 ->
            {
                val mColor = activity.currentColor
                // The two flags together hide both the status bar and the navigation bar.
                val vis = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
                ColorUtils.fullscreenView(activity).setBackgroundColor(mColor)
                // The full screen view is shown and the normal view made INVISIBLE, so only the
                // color fills the window.
                ColorUtils.fullscreenView(activity).visibility = View.VISIBLE
                ColorUtils.normalView(activity).visibility = View.INVISIBLE
                activity.window.decorView.systemUiVisibility = vis
                // keepScreenOn holds the display awake only while this view is shown; case 6 turns
                // it off again.
                ColorUtils.fullscreenView(activity).keepScreenOn = true

            }
            // volver a la vista normal
            6 ->
            {
                // Each step reverses one from case 5: the views swap back, SYSTEM_UI_FLAG_VISIBLE
                // restores the bars, and the screen may sleep again.
                val vis = View.SYSTEM_UI_FLAG_VISIBLE
                ColorUtils.fullscreenView(activity).visibility = View.INVISIBLE
                ColorUtils.normalView(activity).visibility = View.VISIBLE
                activity.window.decorView.systemUiVisibility = vis
                ColorUtils.fullscreenView(activity).keepScreenOn = false

            }
            // DCW
            else -> {
                if (activity.isVibrationOn) {
                    val v = activity
                            .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        v.vibrate(VibrationDuration.effect())
                    } else {
                        //deprecated in API 26
                        v.vibrate(50)
                    }
                }
                color = activity.currentColor
                val sharedPreferences = activity
                        .getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE)
                // The color goes into this preference key, and the intent below carries no extras.
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                sharedPreferences.edit().putInt("COLOR_IN_APP_CLIPBOARD", color).apply()
                activity.setButtonsEnabled(false)
                val spectrumIntent = Intent(activity, DCWActivity::class.java)
                // ColorUtils.altColorModel is a shared flag, cleared here before the DCW screen
                // starts.
                ColorUtils.altColorModel = false
                activity.startActivity(spectrumIntent)
            }
        }
    }

}
