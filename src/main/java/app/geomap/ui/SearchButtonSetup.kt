/*
 * Shows and styles the map's search button, but only when the fragment data has a search entry. It
 * sets a localized content description and resolves the background, icon and shadow colors from
 * the current theme under the search-button key paths. It then attaches a throttled click action.
 */
package app.geomap.ui

import android.content.res.ColorStateList
import android.view.View
import app.lorroren.di.ColorResolver
import app.localization.text.localized as translate
import dependencies.AppDependencies.instance as currentTheme
import com.allevan.lorroren.color.Color
import com.allevan.lorroren.color.ColorScope
import mapcolors.MapColors
import ui.ClickThrottling

/**
 * Wires the optional search button of the map.
 */
internal class SearchButtonSetup(private val fragment: GeoMapFragment) {

    fun run() {
        // Without search data, the method returns here and this code leaves the button's
        // visibility unchanged.
        val search = fragment.data.search ?: return
        val geomapColors = MapColors.searchButton
        val binding = fragment.binding
        binding.searchButton.apply {
            contentDescription = fragment.viewModel.localizer.translate("common.search")
            // Each color is resolved from the current theme, a key path under the search-button
            // colors, and a ColorScope value or fixed color passed as the third argument.
            backgroundTintList = ColorStateList.valueOf(
                ColorResolver.resolveColor(
                    currentTheme(),
                    geomapColors.keyPath("background"),
                    ColorScope.defaultColors.background.primary,
                ),
            )
            iconTint = ColorStateList.valueOf(
                ColorResolver.resolveColor(
                    currentTheme(),
                    geomapColors.keyPath("icon"),
                    ColorScope.defaultColors.topBar.item,
                ),
            )
            applyShadowColor(
                this,
                ColorResolver.resolveColor(
                    currentTheme(),
                    geomapColors.keyPath("shadow"),
                    Color(0x40000000, null),
                ),
            )
            // Clicks go through the throttling helper with interval 1000, and the action receives
            // the fragment and its search data.
            ClickThrottling.setThrottledClickListener(this, 1000, DebounceClickAction(fragment, search))
            // The button becomes visible only after its styling and click listener are set.
            visibility = View.VISIBLE
        }
    }
}
