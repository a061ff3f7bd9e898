package io.github.mimevik.color_wheel.controllers

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.listeners.ValueBreakerClickListener
import colorutils.ColorUtils
import io.github.mimevik.color_wheel.R
import ui.activity.EdgeToEdgeActivity
import java.io.FileInputStream
import java.io.InputStream

/**
 * Splits a picked image into currentValue value levels (2 to 9): each pixel becomes the grey of
 * the band its lightness falls in, from black to white. The result can be saved as a PNG.
 */
class ValueBreakerActivity : EdgeToEdgeActivity() {

    var isVibrationOn: Boolean = true
    /**
     * setValue divides by levels - 1, so the count must be at least 2.
     */
    var currentValue: Int = 5
    // The picked image and, once it is split, the image shown and saved.
    var original: Bitmap? = null
    var bitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_value_breaker)
        // Defaults to on when the setting was never saved.
        isVibrationOn = getSharedPreferences("sharedPreferences", MODE_PRIVATE).getBoolean("isVibrationOn", true)

        ColorUtils.getBreakButton(this).setOnClickListener(ValueBreakerClickListener(this, 0))
        findViewById<ImageView>(R.id.image_value_breaker).setOnClickListener(ValueBreakerClickListener(this, 1))
        findViewById<Button>(R.id.button_less_value_breaker).setOnClickListener(ValueBreakerClickListener(this, 2))
        findViewById<Button>(R.id.button_more_value_breaker).setOnClickListener(ValueBreakerClickListener(this, 3))
        findViewById<Button>(R.id.button_save_value_breaker).setOnClickListener(ValueBreakerClickListener(this, 4))
        findViewById<Button>(R.id.button_back_value_breaker).setOnClickListener(ValueBreakerClickListener(this, 5))
        updateDisplay()
    }

    /** Opens the gallery; the picked image arrives in onActivityResult with request code 0. */
    fun selectImage() {
        startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 0)
    }

    /** Splits the picked image into the given number of value levels. */
    fun setValue(levels: Int) {
        // There is nothing to split until an image is picked.
        val source = original ?: return
        val width = source.width
        val height = source.height
        val pixels = IntArray(width * height)
        source.getPixels(pixels, 0, width, 0, 0, width, height)
        for (i in pixels.indices) {
            val pixel = pixels[i]
            // Luma with the Rec. 601 weights. They sum to 1, so lightness runs from 0 to 255.
            val lightness = 0.299 * Color.red(pixel) + 0.587 * Color.green(pixel) + 0.114 * Color.blue(pixel)
            // Band index: with 5 levels, lightness 200 gives 200 * 5 / 256 = 3.9, which is band 3.
            // minOf caps the band at levels - 1.
            val level = minOf(levels - 1, (lightness * levels / 256).toInt())
            // Bands spread evenly from black to white. With 5 levels, band 3 gives 3 * 255 / 4 =
            // 191 after integer division.
            val grey = level * 255 / (levels - 1)
            // Alpha is kept, so transparent areas stay transparent.
            pixels[i] = Color.argb(Color.alpha(pixel), grey, grey, grey)
        }
        // A new bitmap is made each time and original is never changed, so a new level count
        // always starts from the picked image.
        bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    /** Shows the level count and the split image. */
    fun updateDisplay() {
        findViewById<TextView>(R.id.text_value_breaker).text = currentValue.toString()
        // Before any split, the image view keeps what it already shows.
        bitmap?.let { findViewById<ImageView>(R.id.image_value_breaker).setImageBitmap(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled pick or another request code changes nothing.
        if (requestCode != 0 || resultCode != Activity.RESULT_OK || uri == null) return
        // Content URIs go through the resolver and file URIs are opened directly; any other scheme
        // loads nothing.
        val stream: InputStream? = when (uri.scheme) {
            "content" -> contentResolver.openInputStream(uri)
            "file" -> FileInputStream(uri.path)
            else -> null
        }
        // use closes the stream. When no stream opens or decoding fails, the previous image stays.
        original = stream?.use { BitmapFactory.decodeStream(it) } ?: return
        // Splits with the current level count before showing.
        setValue(currentValue)
        updateDisplay()
    }
}
