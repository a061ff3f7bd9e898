/*
 * Handles the value breaker screen's buttons, chosen by the action code fixed at construction.
 * Codes 0 and 1 pick an image. Codes 2 and 3 step the activity's currentValue down or up within 2
 * to 9, then call setValue and updateDisplay. Code 4 writes the activity's bitmap as a PNG into
 * the shared images collection through MediaStore, and any other code finishes the activity. Each
 * branch that acts buzzes first when vibration is on, while a step at a limit or a save with no
 * bitmap does nothing, not even buzz.
 */
package app.listeners

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.os.Vibrator
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import haptics.VibrationDuration
import io.github.mimevik.color_wheel.R
import io.github.mimevik.color_wheel.controllers.ValueBreakerActivity

class ValueBreakerClickListener(val activity: ValueBreakerActivity, val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {

        when (action) {
            // Both codes lead to the same selectImage call, so two buttons share one behaviour.
            0, 1 -> {

                if (activity.isVibrationOn) {
                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        @Suppress("DEPRECATION")
                        vibrator.vibrate(50)
                    }
                }

                activity.selectImage()

            }

            2 -> {

                // The lower bound is 2: from 3 the value drops to 2, and at 2 the tap is ignored
                // without vibration.
                if (activity.currentValue > 2) {

                    if (activity.isVibrationOn) {
                        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationDuration.effect())
                        } else {
                            @Suppress("DEPRECATION")
                            vibrator.vibrate(50)
                        }
                    }

                    // currentValue is decremented in place and then passed to setValue;
                    // updateDisplay runs after both, so it sees the new value.
                    activity.currentValue--
                    activity.setValue(activity.currentValue)
                    activity.updateDisplay()

                }

            }

            3 -> {

                // The upper bound is 9: from 8 the value becomes 9, and at 9 the tap does nothing.
                if (activity.currentValue < 9) {

                    if (activity.isVibrationOn) {
                        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationDuration.effect())
                        } else {
                            @Suppress("DEPRECATION")
                            vibrator.vibrate(50)
                        }
                    }

                    activity.currentValue++
                    activity.setValue(activity.currentValue)
                    activity.updateDisplay()

                }

            }

            4 -> {

                val bitmap = activity.bitmap
                // With no bitmap loaded, the tap is ignored with no buzz or toast.
                if (bitmap != null) {

                    if (activity.isVibrationOn) {
                        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationDuration.effect())
                        } else {
                            @Suppress("DEPRECATION")
                            vibrator.vibrate(50)
                        }
                    }

                    // Generate unique filename
                    val timestamp = System.currentTimeMillis()
                    // With currentValue 5 the name is value_breaker_5_ followed by the current
                    // time in milliseconds and .png, so saves at different values or times get
                    // different names.
                    val filename = "value_breaker_${activity.currentValue}_$timestamp.png"

                    val resolver = activity.contentResolver
                    // From Android Q (API 29) the primary external volume is named explicitly;
                    // older versions use the legacy external content URI.
                    val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                    } else {
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }

                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // RELATIVE_PATH places the file under Pictures, and IS_PENDING 1 keeps
                            // it hidden from other apps until it is cleared after writing. Both
                            // columns exist only from Q, so older versions set neither.
                            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                            put(MediaStore.Images.Media.IS_PENDING, 1)
                        }
                    }

                    // insert returns null when the row cannot be created, which leads to the
                    // failure toast below.
                    val uri = resolver.insert(collection, contentValues)

                    // The output stream is closed by use even if compress throws. PNG is lossless,
                    // so the quality value of 100 does not change the output.
                    uri?.let { pictureUri ->
                        resolver.openOutputStream(pictureUri)?.use { outputStream ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                        }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // The values are cleared first, so the update changes only IS_PENDING
                            // and does not rewrite the name, type or path.
                            contentValues.clear()
                            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                            resolver.update(pictureUri, contentValues, null, null)
                        }

                        Toast.makeText(
                            activity,
                            activity.getString(R.string.value_breaker_saved),
                            Toast.LENGTH_SHORT
                        ).show()

                    } ?: run {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.value_breaker_save_failed),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            else -> {

                if (activity.isVibrationOn) {
                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationDuration.effect())
                    } else {
                        @Suppress("DEPRECATION")
                        vibrator.vibrate(50)
                    }
                }

                // Codes 5 and up, and negatives, buzz and then finish the activity directly rather
                // than going through the back dispatcher.
                activity.finish()

            }
        }
    }
}
