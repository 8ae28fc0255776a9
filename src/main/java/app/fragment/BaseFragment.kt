/*
 * Base dialog fragment that builds its view from an optional binding, sets its background and a
 * locale-based layout direction, and styles the system bars. onViewCreated reads the colour scope
 * from getColors to pick the background and the status bar icon style, and resolves overrides
 * through the ColorProvider from AppDependencies. It also installs an insets listener on the main
 * activity's content view. A companion field shared by every instance records which fragment
 * installed that listener last, so onDestroyView removes only its own.
 */
package app.fragment

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.viewbinding.ViewBinding
import app.clicks.ViewBinder
import app.content2.setNavigationBarColor
import app.content2.shouldColorNavigationBar
import dependencies.AppDependencies
import parameters.ArgsHolder
import resolution.Resolution
import app.theme.ColorProvider
import app.appcompat.MainActivityBase
import com.allevan.lorroren.color.BackgroundColorScope
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.color.DefaultColors
import com.allevan.lorroren.color.OverrideStatusBar

/**
 * DialogFragment gets layout id 0, so super.onCreateView inflates nothing and the view comes from
 * binding2.
 */
abstract class BaseFragment(contentLayoutId: Int) : DialogFragment(0) {

    constructor() : this(0)

    /**
     * Subclasses return their binding here, and its root becomes the fragment's view.
     */
    open val binding2: ViewBinding? get() = null

    abstract fun getColors(): BackgroundColorScope?

    open fun getTopBarHelper(): ViewBinder? = null

    /**
     * Computed once as transparent; it is the default for statusBarColor, which onViewCreated also
     * passes as the navigation bar colour.
     */
    private val statusBarColorLazy = lazy {
        Color.TRANSPARENT
    }

    open val statusBarColor: Int
        get() = statusBarColorLazy.value

    /** An explicit status bar colour; null lets the background colour fill the status bar. */
    open val statusBarColorOverride: Int? get() = null

    /** The fragment's background colour: its colour scope's, else the default background. */
    open val backgroundColor: Int
        get() = getColors()?.backgroundColor ?: ColorScope.defaultColors.background.primary.toArgb()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppDependencies.instance().logger.info("Fragment created: ${this.getFragmentTag()}")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutProvider = super.onCreateView(inflater, container, savedInstanceState)
            ?: binding2?.root
        // Direction follows the app locale held by AppDependencies, e.g. right-to-left for an RTL
        // locale, not the view's inherited direction.
        layoutProvider?.layoutDirection =
            TextUtils.getLayoutDirectionFromLocale(AppDependencies.instance().locale)
        return layoutProvider
    }

    private var insetsContentView: View? = null

    override fun onDestroyView() {
        insetsContentView?.let {
            // The owner field is shared by all instances. Only the fragment that installed the
            // current listener clears it, so destroying an older fragment leaves a newer
            // fragment's listener in place.
            if (activeInsetsOwner === this) {
                ViewCompat.setOnApplyWindowInsetsListener(it, null)
                activeInsetsOwner = null
            }
        }
        insetsContentView = null
        super.onDestroyView()
    }

    private companion object {
        var activeInsetsOwner: BaseFragment? = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setBackgroundColor(backgroundColor)
        view.setOnTouchListener(TouchConsumeListener())
        if (shouldColorNavigationBar()) {
            // Inside a bottom sheet the navigation bar belongs to the sheet's dialog window
            val dialog = (parentFragment as? BottomSheetDialogFragment)?.dialog
            if (dialog != null) {
                setNavigationBarColor(dialog.window, statusBarColor)
            } else {
                setNavigationBarColor(activity?.window, statusBarColor)
            }
        }
        val viewBinder = getTopBarHelper()
        viewBinder?.bind()
        val colorKeyPath = getColors()

        // Each mode falls back separately. An override with light set and dark null keeps the
        // default dark style, and having no colour scope or no override uses the defaults
        // entirely.
        val statusBarColors: DefaultColors.StatusBar = if (colorKeyPath != null) {
            val container = AppDependencies.instance()
            val keyPath = colorKeyPath.keyPath("statusBar")
            val defaultStatusBar = ColorScope.defaultColors.statusBar
            val overrideProvider = Resolution.unwrap(
                container.resolve(ColorProvider::class, Unit, ArgsHolder(*arrayOf<Any?>()))
            ) as ColorProvider
            val overrideStatusBar: OverrideStatusBar? = overrideProvider.getOverrideStatusBar(ArrayList(keyPath))
            if (overrideStatusBar != null) {
                DefaultColors.StatusBar(
                    overrideStatusBar.light ?: defaultStatusBar.light,
                    overrideStatusBar.dark ?: defaultStatusBar.dark
                )
            } else defaultStatusBar
        } else ColorScope.defaultColors.statusBar


        activity?.window?.let {
            // The night bits of uiMode choose the dark or light style. A LIGHT style turns on
            // light-appearance status bars, which means dark icons.
            val barStyle = if (AppDependencies.instance().context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) statusBarColors.dark else statusBarColors.light
            WindowInsetsControllerCompat(it, it.decorView).isAppearanceLightStatusBars =
                barStyle == DefaultColors.StatusBar.Style.LIGHT
        }

        with (activity) {
            if (this is MainActivityBase) {
                // Only the main activity gets the insets listener, and the !! throws if no view
                // has id layoutRes.
                val contentView = findViewById<View>(layoutRes)!!
                val insetsBackgroundListener = InsetsBackgroundListener(this, this@BaseFragment, contentView)
                ViewCompat.setOnApplyWindowInsetsListener(contentView, insetsBackgroundListener)
                insetsContentView = contentView
                // Recorded so onDestroyView can tell whether the listener on contentView still
                // belongs to this fragment.
                activeInsetsOwner = this@BaseFragment
            }
        }
    }
}
