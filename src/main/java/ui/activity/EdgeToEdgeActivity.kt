package ui.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.camera.ErrorCallback
import io.github.mimevik.color_wheel.R

/**
 * Base for every screen: on API 36 and newer it draws edge to edge with a black scrim view placed behind the content.
 */
abstract class EdgeToEdgeActivity : AppCompatActivity() {
    var scrimView: View? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sdkInt = Build.VERSION.SDK_INT
        // The edge-to-edge setup below only runs on API 36 and newer
        if (sdkInt < 36) return

        // Transparent status bar; the navigation bar keeps the default scrims
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT

        val content = findViewById<View>(android.R.id.content)
        // The listener is set on the root view so it receives the window insets before the content
        // does.
        ViewCompat.setOnApplyWindowInsetsListener(content.rootView, ErrorCallback(8))
        // The window background shows through the transparent status bar, so it is set to the app
        // background color.
        window.setBackgroundDrawable(ColorDrawable(getColor(R.color.new_background_color)))
        // Black view at the bottom of the decor view; it starts with zero height
        scrimView = View(this).also { view: View ->
            view.setBackgroundColor(Color.BLACK)
            // Zero height keeps the scrim invisible until an insets listener gives it a size.
            view.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, 0)
            (window.decorView as ViewGroup).addView(view, 0)
        }
        // The listener reaches scrimView, which must already exist at this point.
        ViewCompat.setOnApplyWindowInsetsListener(content) { view, insets ->
            // The scrim takes the height of the navigation bar, which the content no longer avoids.
            scrimView?.layoutParams?.height = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            scrimView?.requestLayout()
            insets
        }

        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        // Status bar content is not drawn in the light style
        insetsController.isAppearanceLightStatusBars = false
    }
}
