package ui.activity

import E0.e
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.activity.B_2
import androidx.activity.C_2
import androidx.activity.n_2
import androidx.activity.o_2
import androidx.activity.p_2
import androidx.activity.q_2
import androidx.activity.r_2
import d.g_2
import d.h_2
import hooks.processing.ActivityProcessor
import insets.RootInsetsListener
import io.github.mimevik.color_wheel.R
import m0.G_2
import m0.v0_2
import m0.w0_2
import m0.x0_2
import m0.y0_2
import scrim.ScrimInsetsListener
import setup.binding.ActivitySetup

/**
 * Base for activities that run the shared processing and binding setup, then on API 36 and newer
 * draw edge to edge with a black scrim view placed behind the content.
 */
abstract class EdgeToEdgeActivity : h_2() {
    var scrimView: View? = null
    init {
        // Saved-state provider and context listener of the appcompat delegate
        (P.N as e).e("androidx:appcompat", E0.a_2(this))
        h(g_2(this))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Processing and binding setup run before super.onCreate, so they act on the activity
        // before the framework restores its state.
        ActivityProcessor.process(this); ActivitySetup.setUp(this)
        super.onCreate(savedInstanceState)
        val sdkInt = Build.VERSION.SDK_INT
        // The edge-to-edge setup below only runs on API 36 and newer
        if (sdkInt < Build.VERSION_CODES.BAKLAVA) return

        // Transparent status bar; the navigation bar keeps the default scrims
        val detectDarkMode = B_2.L
        val statusBarStyle = C_2(0, 0, detectDarkMode)
        val navigationBarStyle = C_2(n_2.a, n_2.b, detectDarkMode)
        val decorView = window.decorView
        // Both dark flags come from the same detector and the same resources, so they always
        // agree.
        val statusBarIsDark = detectDarkMode.b(decorView.resources) as Boolean
        val navigationBarIsDark = detectDarkMode.b(decorView.resources) as Boolean
        // The helper is chosen by API level; on API 36 and newer only the first branch can run, as
        // the earlier return guarantees.
        val edgeToEdge: r_2 = if (sdkInt >= 29) q_2() else if (sdkInt >= 26) p_2() else o_2()
        edgeToEdge.a(statusBarStyle, navigationBarStyle, window, decorView, statusBarIsDark, navigationBarIsDark)

        val content = findViewById<View>(android.R.id.content)
        // The listener is set on the root view so it receives the window insets before the content
        // does.
        G_2.l(content.rootView, RootInsetsListener(8))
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
        // The listener is passed this activity, so it can reach scrimView, which must already
        // exist at this point.
        G_2.l(content, ScrimInsetsListener(5, this))

        // The controllers below are chosen by API level like the edge-to-edge helper, and each
        // takes the window and this keyboard controller.
        val softwareKeyboardController = t1.e(window.decorView, 27)
        val insetsSdkInt = Build.VERSION.SDK_INT
        val insetsController =
            if (insetsSdkInt >= 35) y0_2(window, softwareKeyboardController)
            else if (insetsSdkInt >= 30) x0_2(window, softwareKeyboardController)
            else if (insetsSdkInt >= 26) w0_2(window, softwareKeyboardController)
            else v0_2(window, softwareKeyboardController)
        // Status bar content is not drawn in the light style
        insetsController.q0(false)
    }
}
