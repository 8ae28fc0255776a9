package app.geomap.ui

import android.content.res.ColorStateList
import android.view.View

import colors.resolveColor
import com.allevan.lorroren.color.ColorStyle
import localization.localized
import styles.MapStyles
import theme.currentTheme
import ui.setDebouncedClickListener
import util.applyShadowColor

class MyLocationButtonCoroutine(
    private val fragment: GeoMapFragment
) {
    fun run() {
        // The visibility follows the flag; styling and the click listener are applied only when it
        // is enabled.
        fragment.binding.myLocationButton.visibility = if (fragment.data.myLocationEnabled) View.VISIBLE else View.GONE

        if (true == fragment.data.myLocationEnabled) {
            val stylePrefs = MapStyles.geoMap.myLocationButton

            fragment.binding.myLocationButton.apply {

                contentDescription = fragment.strings.localized("maps.geo_map.my_location.accessibility_label")

                val theme = currentTheme()
                // Each colour falls back to a ColorStyle default when the theme lacks the style
                // keys.
                val backgroundKeys = stylePrefs.keysFor("background")
                backgroundTintList = ColorStateList.valueOf(
                    resolveColor(theme, backgroundKeys, ColorStyle.defaults().background.primary)
                )
                iconTint = ColorStateList.valueOf(
                    resolveColor(currentTheme(), stylePrefs.keysFor("icon"), ColorStyle.defaults().icon.primary)
                )
                applyShadowColor(
                    this,
                    resolveColor(currentTheme(), stylePrefs.keysFor("shadow"), ColorStyle.defaults().shadow.secondary)
                )

                // Taps arriving less than 1000 ms apart trigger a single click.
                setDebouncedClickListener(
                    this,
                    1000,
                    MyLocationClickCoroutine(
                        fragment
                    )
                )
            }
        }
    }

}
