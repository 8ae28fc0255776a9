/*
 * Shows or hides the fragment's my-location button from the map data and, when it is shown, colors
 * it from the current theme and attaches a throttled click handler. Background, icon and shadow
 * colors are each looked up under their own key in the button's style entry.
 */
package app.geomap.ui

import android.content.res.ColorStateList
import android.view.View

import app.lorroren.di.ColorResolver.resolveColor
import com.allevan.lorroren.color.Color
import com.allevan.lorroren.color.ColorScope
import app.localization.text.localized
import mapcolors.MapColors as MapStyles
import dependencies.AppDependencies.instance as currentTheme
import ui.ClickThrottling

class MyLocationButtonCoroutine(
    private val fragment: GeoMapFragment
) {
    fun run() {
        // GONE, unlike INVISIBLE, also takes the button out of layout, so a disabled button leaves
        // no gap.
        fragment.binding.myLocationButton.visibility = if (fragment.data.myLocationEnabled) View.VISIBLE else View.GONE

        if (true == fragment.data.myLocationEnabled) {
            val stylePrefs = MapStyles.geoMap.myLocationButton

            fragment.binding.myLocationButton.apply {

                contentDescription = fragment.viewModel.localizer.localized("maps.geo_map.my_location.accessibility_label")

                val theme = currentTheme()
                val backgroundKeys = stylePrefs.keysFor("background")
                // Each color resolves its own key list against the theme. The third argument is
                // the default, as the SHADOW constant's comment states for the shadow.
                backgroundTintList = ColorStateList.valueOf(
                    resolveColor(theme, backgroundKeys, ColorScope.defaultColors.background.primary)
                )
                iconTint = ColorStateList.valueOf(
                    resolveColor(currentTheme(), stylePrefs.keysFor("icon"), ColorScope.defaultColors.topBar.item)
                )
                applyShadowColor(
                    this,
                    resolveColor(currentTheme(), stylePrefs.keysFor("shadow"), Color(SHADOW, null))
                )

                // 1000 is the interval handed to ClickThrottling. Each run installs a new
                // MyLocationClickCoroutine bound to the same fragment.
                ClickThrottling.setThrottledClickListener(
                    this,
                    1000,
                    MyLocationClickCoroutine(
                        fragment
                    )
                )
            }
        }
    }

    private companion object {
        /** A quarter-opaque black, the shadow when the theme names none. */
        const val SHADOW = 0x40000000
    }
}
