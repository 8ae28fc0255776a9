package app.content2

import android.content.res.Configuration
import android.os.Build
import android.view.Window
import androidx.fragment.app.Fragment

/**
 * Only before Android 15 does the window's navigation bar colour take effect; from then on the
 * app is drawn edge to edge behind a transparent bar.
 */
fun shouldColorNavigationBar(): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM

/** Tints the navigation bar of window; a null window is skipped. */
@Suppress("DEPRECATION")
fun setNavigationBarColor(window: Window?, color: Int) {
    window?.navigationBarColor = color
}

/**
 * True in day mode, where the bars get dark icons (MainActivityBase.configureWindow's isDay).
 */
fun usesLightBars(fragment: Fragment): Boolean {
    val uiMode = fragment.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return uiMode != Configuration.UI_MODE_NIGHT_YES
}
