package io.github.mimevik.color_wheel.controllers

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast
import ui.activity.EdgeToEdgeActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import colorutils.ColorUtils
import com.google.common.util.concurrent.ListenableFuture
import io.github.mimevik.color_wheel.R
import views.ActivityViews
import app.listeners.ColorPickerClickListener
import app.listeners.ColorSamplerTask
import java.io.File
import java.util.Timer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Camera-based color-picking screen of Color Wheel.
 *
 * Samples colors periodically and lets the user fill up to four color slots.
 *
 * CAMERA permission must be granted before the camera is initialised; [onCreate]
 * requests it if not already held.
 *
 * Intent extras consumed: none.
 */
class ColorPickerActivity : EdgeToEdgeActivity() {

    /** Single-thread executor created in [onCreate] and shut down in [onDestroy]. */
    lateinit var cameraExecutor: ExecutorService

    /** The colour sampler started by [startCamera]; [onDestroy] cancels it. */
    var sampler: Timer? = null

    /** Layout-bounds overlay placed over the second color widget. */
    var overlay1: View? = null

    /** Layout-bounds overlay placed over the third color widget. */
    var overlay2: View? = null

    /** Layout-bounds overlay placed over the fourth color widget. */
    var overlay3: View? = null
    /**
     * The current display state controlling which color slots are filled (1–5).
     */
    @JvmField var displayMode: Int = 1

    /** Color stored in slot 1. */
    @JvmField var color1: Int = 500017

    /** Color stored in slot 2. */
    @JvmField var color2: Int = 500017

    /** Color stored in slot 3 */
    @JvmField var color3: Int = 500017

    /** Color stored in slot 4. */
    @JvmField var color4: Int = 500017

    /** The most recently sampled color. */
    @JvmField var selectedColor: Int = 500017

    /**
     * The output mode passed to [ColorUtils.formatColor].
     *
     * Loaded from the `sharedPreferences` [SharedPreferences] store at startup.
     */
    var colorOutputMode: Int = 1

    /**
     * Whether haptic feedback is enabled.
     *
     * Loaded from the `sharedPreferences` [SharedPreferences] store under `"isVibrationOn"`.
     */
    var vibrationOn: Boolean = true

    val cameraEnabled: Boolean = true

    /**
     * Preferences are read before the listeners are attached, so colorOutputMode and vibrationOn
     * are set before any tap can reach a listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131427363)

        val sharedPreferences = getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE)
        colorOutputMode = sharedPreferences.getInt("selectedColorOutputMode", 1)
        vibrationOn = sharedPreferences.getBoolean("isVibrationOn", true)

        findViewById<ImageButton>(2131230871)
            .setOnClickListener(ColorPickerClickListener(this, 10))

        ColorUtils.colorPickerButton1(this).setOnClickListener(
            ColorPickerClickListener(this, 19)
        )

        ColorUtils.colorPickerButton2(this).setOnClickListener(
            ColorPickerClickListener(this, 20)
        )

        findViewById<ImageButton>(2131230846).setOnClickListener(
            ColorPickerClickListener(this, 21)
        )

        findViewById<ImageButton>(2131230862).setOnClickListener(
            ColorPickerClickListener(this, 22)
        )

        findViewById<ImageButton>(2131230883).setOnClickListener(
            ColorPickerClickListener(this, 23)
        )

        // Uses the first external media directory with a named subfolder, creating it if needed.
        // If the storage is absent or the folder cannot be made, app-private filesDir is used
        // instead.
        val mediaDir = externalMediaDirs.firstOrNull()?.let {
            File(it, resources.getString(2131755047)).apply { mkdirs() }
        }

        val outputDirectory = if (mediaDir != null && mediaDir.exists())
            mediaDir
        else
            filesDir

        // The executor must exist before startCamera can run, and onDestroy shuts it down
        // unconditionally; it is lateinit, so creating it later would throw there.
        cameraExecutor = Executors.newSingleThreadExecutor()

        // Request CAMERA_PERMISSION if not already granted; start camera otherwise.
        if (ContextCompat.checkSelfPermission(
                baseContext,
                REQUIRED_PERMISSIONS[0]
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startCamera()
        } else {
            // Request code 10 must match the check in onRequestPermissionsResult, or the result is
            // ignored.
            ActivityCompat.requestPermissions(
                this,
                REQUIRED_PERMISSIONS,
                10
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
        sampler?.cancel()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == (10)) {
            // The permission is checked again instead of reading grantResults, so a result that
            // arrives empty after the dialog is cancelled is handled as a denial.
            if (ContextCompat.checkSelfPermission(
                    baseContext,
                    REQUIRED_PERMISSIONS[0]
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                startCamera()
            } else {
                Toast.makeText(
                    this,
                    2131755064,
                    Toast.LENGTH_SHORT
                ).show()
                // Without the permission the screen cannot work, so it shows a short notice and
                // closes.
                finish()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start so that buttons disabled by an earlier action are usable again when
        // the screen is shown.
        setButtonsEnabled(true)
    }

    fun setButtonsEnabled(state: Boolean) {
        val button1 = findViewById<ImageButton>(2131230846)
        val button2 = findViewById<ImageButton>(2131230871)
        val button3 = findViewById<ImageButton>(2131230883)
        for (button in listOf(button1, button2, button3)) {
            button.isEnabled = state
        }
    }

    /**
     * The index is 1 to 4 for the matching slot; any other value yields an empty string. The label
     * is the formatted color, followed by " | " and the name when findColorName finds a match.
     */
    fun buildColorLabel(index: Int): String {

        when (index) {

            1 -> {
                val match = ColorUtils.findColorName(color1)

                val hex = ColorUtils.formatColor(
                    color1,
                    colorOutputMode,
                    false
                )

                return if (match != null) "$hex | $match" else hex
            }

            2 -> {
                val match = ColorUtils.findColorName(color2)

                val hex = ColorUtils.formatColor(
                    color2,
                    colorOutputMode,
                    false
                )

                return if (match != null) "$hex | $match" else hex
            }

            3 -> {
                val match = ColorUtils.findColorName(color3)

                val hex = ColorUtils.formatColor(
                    color3,
                    colorOutputMode,
                    false
                )

                return if (match != null) "$hex | $match" else hex
            }

            4 -> {
                val match = ColorUtils.findColorName(color4)

                val hex = ColorUtils.formatColor(
                    color4,
                    colorOutputMode,
                    false
                )

                return if (match != null) "$hex | $match" else hex
            }

            else -> return ""
        }
    }
    /**
     * Obtains the shared camera provider future, registers a listener on it and starts
     * the periodic color sampler.
     */
    fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        // Register listener that fires once the provider is ready.
        cameraProviderFuture.addListener(
            { bindCameraPreview(cameraProviderFuture) },
            ContextCompat.getMainExecutor(this)
        )

        // A new Timer begins sampling 400 ms after start and repeats every 300 ms. Each call to
        // startCamera, including the one after permission is granted, starts another Timer that is
        // never cancelled here; onDestroy cancels the last one.
        sampler = Timer().apply { scheduleAtFixedRate(ColorSamplerTask(this@ColorPickerActivity), 400L, 300L) }
    }

    /**
     * Binds a back-camera Preview to the preview view for this activity's lifecycle, after
     * unbinding any existing use cases. A provider that could not start, or a failure while
     * binding, leaves the preview blank and the screen usable.
     */
    fun bindCameraPreview(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
        val cameraProvider = try {
            cameraProviderFuture.get()
        } catch (e: Exception) {
            return
        }
        val preview = Preview.Builder().build()
        // attach the preview output to the view finder
        preview.setSurfaceProvider(findViewById<PreviewView>(R.id.imgPreview).surfaceProvider)
        try {
            // Everything is unbound before binding so that repeat calls don't stack use cases.
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview)
        } catch (e: Exception) {
            // binding failures are ignored
        }
    }

    /**
     * Refreshes all color-widget text and background colors and the optional
     * layout-bounds overlays based on the current [displayMode] and the stored color slots.
     */
    fun updateColorViews() {
        // Modes 1 to 4 write the live sample into slot displayMode; earlier slots show their
        // stored color with a label, and later ones preview the live color. Mode 5 freezes all
        // four slots.
        when (displayMode) {
            1 -> {
                color1 = selectedColor
                ColorUtils.colorWidget1(this).text = ""
                ColorUtils.colorWidget1(this).setBackgroundColor(color1)
                ColorUtils.colorWidget2(this).text = ""
                ColorUtils.colorWidget2(this).setBackgroundColor(color1)
                ColorUtils.colorWidget3(this).text = ""
                ColorUtils.colorWidget3(this).setBackgroundColor(color1)
                ColorUtils.colorWidget4(this).text = ""
                ColorUtils.colorWidget4(this).setBackgroundColor(color1)
            }

            2 -> {
                color2 = selectedColor
                ColorUtils.colorWidget1(this).text = buildColorLabel(1)
                // The text color is chosen from the background color so that the label stays
                // readable on both light and dark swatches.
                ColorUtils.colorWidget1(this).setTextColor(ColorUtils.contrastTextColor(color1))
                ColorUtils.colorWidget1(this).setBackgroundColor(color1)
                ColorUtils.colorWidget2(this).text = ""
                ColorUtils.colorWidget2(this).setBackgroundColor(color2)
                ColorUtils.colorWidget3(this).text = ""
                ColorUtils.colorWidget3(this).setBackgroundColor(color2)
                ColorUtils.colorWidget4(this).text = ""
                ColorUtils.colorWidget4(this).setBackgroundColor(color2)
            }

            3 -> {
                color3 = selectedColor
                ColorUtils.colorWidget1(this).text = buildColorLabel(1)
                ColorUtils.colorWidget1(this).setTextColor(ColorUtils.contrastTextColor(color1))
                ColorUtils.colorWidget1(this).setBackgroundColor(color1)
                ColorUtils.colorWidget2(this).text = buildColorLabel(2)
                ColorUtils.colorWidget2(this).setTextColor(ColorUtils.contrastTextColor(color2))
                ColorUtils.colorWidget2(this).setBackgroundColor(color2)
                ColorUtils.colorWidget3(this).text = ""
                ColorUtils.colorWidget3(this).setBackgroundColor(color3)
                ColorUtils.colorWidget4(this).text = ""
                ColorUtils.colorWidget4(this).setBackgroundColor(color3)
            }

            4 -> {
                color4 = selectedColor
                ColorUtils.colorWidget1(this).text = buildColorLabel(1)
                ColorUtils.colorWidget1(this).setTextColor(ColorUtils.contrastTextColor(color1))
                ColorUtils.colorWidget1(this).setBackgroundColor(color1)
                ColorUtils.colorWidget2(this).text = buildColorLabel(2)
                ColorUtils.colorWidget2(this).setTextColor(ColorUtils.contrastTextColor(color2))
                ColorUtils.colorWidget2(this).setBackgroundColor(color2)
                ColorUtils.colorWidget3(this).text = buildColorLabel(3)
                ColorUtils.colorWidget3(this).setTextColor(ColorUtils.contrastTextColor(color3))
                ColorUtils.colorWidget3(this).setBackgroundColor(color3)
                ColorUtils.colorWidget4(this).text = ""
                ColorUtils.colorWidget4(this).setBackgroundColor(color4)
            }

            5 -> {
                ColorUtils.colorWidget1(this).text = buildColorLabel(1)
                ColorUtils.colorWidget1(this).setTextColor(ColorUtils.contrastTextColor(color1))
                ColorUtils.colorWidget1(this).setBackgroundColor(color1)
                ColorUtils.colorWidget2(this).text = buildColorLabel(2)
                ColorUtils.colorWidget2(this).setTextColor(ColorUtils.contrastTextColor(color2))
                ColorUtils.colorWidget2(this).setBackgroundColor(color2)
                ColorUtils.colorWidget3(this).text = buildColorLabel(3)
                ColorUtils.colorWidget3(this).setTextColor(ColorUtils.contrastTextColor(color3))
                ColorUtils.colorWidget3(this).setBackgroundColor(color3)
                ColorUtils.colorWidget4(this).text = buildColorLabel(4)
                ColorUtils.colorWidget4(this).setTextColor(ColorUtils.contrastTextColor(color4))
                ColorUtils.colorWidget4(this).setBackgroundColor(color4)
            }

            else -> return
        }

        // Remove previous overlays before adding fresh ones.
        if (overlay1 != null || overlay2 != null || overlay3 != null) {
            // All three are removed whenever any one exists; removeView is given a null for each
            // overlay that was never created.
            ColorUtils.getPickerLayout(this).removeView(overlay1)
            ColorUtils.getPickerLayout(this).removeView(overlay2)
            ColorUtils.getPickerLayout(this).removeView(overlay3)
            overlay1 = null
            overlay2 = null
            overlay3 = null
        }

        /** Position array for getLocationInWindow(). */
        val vpos = IntArray(2)

        // Mode 1 adds no overlays. Mode 2 adds one, mode 3 adds two, and modes 4 and 5 add three,
        // one over each widget after the first.
        if (displayMode == 2) {
                // Window-space X position of the widget.
                ColorUtils.colorWidget2(this).getLocationInWindow(vpos)

                // Overlay over the second color widget.
                overlay1 = View(this).also { pickColorDialog ->
                    ColorUtils.getPickerLayout(this).addView(pickColorDialog)
                    pickColorDialog.x = vpos[0].toFloat()
                    val parent = ColorUtils.colorWidget2(this).parent as LinearLayout
                    // Vertical placement uses the shared parent's top plus a quarter of its height
                    // per widget index, which assumes the four widgets split the parent evenly.
                    // For a parent 800 high at top 0, the overlays sit at y 200, 400 and 600.
                    pickColorDialog.y = parent.top.toFloat() + parent.height / 4
                    // Setting layoutParams after addView depends on the scroll view having already
                    // given the overlay params; the widgets' sizes are zero if they have not been
                    // laid out yet.
                    pickColorDialog.layoutParams.height = ColorUtils.colorWidget2(this).height
                    pickColorDialog.layoutParams.width = ColorUtils.colorWidget2(this).width
                    pickColorDialog.setBackgroundResource(2131165459)
                }
            } else if (displayMode == 3) {
                ColorUtils.colorWidget2(this).getLocationInWindow(vpos)

            // Overlay over the second color widget.
            val parent: LinearLayout
            overlay1 = View(this).also { pickColorDialog ->
                ColorUtils.getPickerLayout(this).addView(pickColorDialog)
                pickColorDialog.x = vpos[0].toFloat()
                parent = ColorUtils.colorWidget2(this).parent as LinearLayout
                pickColorDialog.y = parent.top.toFloat() + parent.height / 4
                pickColorDialog.layoutParams.height = ColorUtils.colorWidget2(this).height
                pickColorDialog.layoutParams.width = ColorUtils.colorWidget2(this).width
                pickColorDialog.setBackgroundResource(2131165459)
            }

            // Overlay over the third color widget.
            ColorUtils.colorWidget3(this).getLocationInWindow(vpos)
            overlay2 = View(this).also { pickColorDialog ->
                ColorUtils.getPickerLayout(this).addView(pickColorDialog)
                pickColorDialog.x = vpos[0].toFloat()
                // The parent read from widget 2 is reused here, which places widget 3's overlay
                // correctly only if both widgets share that parent.
                pickColorDialog.y = parent.top.toFloat() + parent.height / 4 * 2
                pickColorDialog.layoutParams.height = ColorUtils.colorWidget3(this).height
                pickColorDialog.layoutParams.width = ColorUtils.colorWidget3(this).width
                pickColorDialog.setBackgroundResource(2131165459)
            }
        } else if (displayMode == 4 || displayMode == 5) {

                ColorUtils.colorWidget2(this).getLocationInWindow(vpos)

            // Overlay over the second color widget.
            val parent: LinearLayout
            overlay1 = View(this).also { pickColorDialog ->
                ColorUtils.getPickerLayout(this).addView(pickColorDialog)
                pickColorDialog.x = vpos[0].toFloat()
                parent = ColorUtils.colorWidget2(this).parent as LinearLayout
                pickColorDialog.y = parent.top.toFloat() + parent.height / 4
                pickColorDialog.layoutParams.height = ColorUtils.colorWidget2(this).height
                pickColorDialog.layoutParams.width = ColorUtils.colorWidget2(this).width
                pickColorDialog.setBackgroundResource(2131165459)
            }

            // Overlay over the third color widget.
            ColorUtils.colorWidget3(this).getLocationInWindow(vpos)
            overlay2 = View(this).also { pickColorDialog ->
                ColorUtils.getPickerLayout(this).addView(pickColorDialog)
                pickColorDialog.x = vpos[0].toFloat()
                pickColorDialog.y = parent.top.toFloat() + parent.height / 4 * 2
                pickColorDialog.layoutParams.height = ColorUtils.colorWidget3(this).height
                pickColorDialog.layoutParams.width = ColorUtils.colorWidget3(this).width
                pickColorDialog.setBackgroundResource(2131165459)
            }

            // Overlay over the fourth color widget.
            ColorUtils.colorWidget4(this).getLocationInWindow(vpos)
            overlay3 = View(this).also { pickColorDialog ->
                ColorUtils.getPickerLayout(this).addView(pickColorDialog)
                pickColorDialog.x = vpos[0].toFloat()
                pickColorDialog.y = parent.top.toFloat() + parent.height / 4 * 3
                pickColorDialog.layoutParams.height = ColorUtils.colorWidget4(this).height
                pickColorDialog.layoutParams.width = ColorUtils.colorWidget4(this).width
                pickColorDialog.setBackgroundResource(2131165459)
            }
        }
    }

    companion object {
        /**
         * Index 0 is the only permission checked before starting the camera, so a permission added
         * to this array is requested but never checked.
         */
        @JvmField val REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
    }
}
