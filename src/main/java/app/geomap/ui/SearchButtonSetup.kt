package app.geomap.ui

import android.content.res.ColorStateList
import android.view.View
import app.clicks.setDebouncedClickListener
import app.geomap.theme.GeoMapColors
import app.lorroren.di.ColorResolver
import app.localization.translate
import app.theme.currentTheme
import app.view.setShadowColor
import com.allevan.lorroren.color.ColorScope

/**
 * Wires the optional search button of the map.
 */
internal class SearchButtonSetup(private val fragment: GeoMapFragment) {

    fun run() {
        // Without search data the button is not styled, wired or shown, so it keeps its layout
        // visibility.
        val search = fragment.data.search ?: return
        val geomapColors = GeoMapColors.geoMap
        val binding = fragment.binding
        binding.searchButton.apply {
            contentDescription = fragment.strings.translate("common.search")
            // Each colour uses the theme value at the key path, falling back to a default scope
            // colour.
            backgroundTintList = ColorStateList.valueOf(
                ColorResolver.resolve(
                    currentTheme(),
                    geomapColors.keyPath("background"),
                    ColorScope.default.background.primary,
                ),
            )
            iconTint = ColorStateList.valueOf(
                ColorResolver.resolve(
                    currentTheme(),
                    geomapColors.keyPath("icon"),
                    ColorScope.default.neutral.primary,
                ),
            )
            setShadowColor(
                ColorResolver.resolve(
                    currentTheme(),
                    geomapColors.keyPath("shadow"),
                    ColorScope.default.shadows.secondary,
                ),
            )
            // Debounced with a 1000 window so rapid taps do not launch the search action
            // repeatedly.
            setDebouncedClickListener(1000, DebounceClickAction(fragment, search))
            // Shown only after it is fully styled and wired.
            visibility = View.VISIBLE
        }
    }
}
