package mapcolors

import com.allevan.lorroren.color.BackgroundColorScope
import com.allevan.lorroren.color.ScreenColorScope

/** The geo map's colours: the screen (keys under "geoMap") and its location sheet ("geoMap.bottomSheet"). */
object MapColors {
    val main: BackgroundColorScope = ScreenColorScope("geoMap")

    val bottomSheet: BackgroundColorScope = object : BackgroundColorScope(main) {
        override fun scopeName(): String = "bottomSheet"
    }

    /** The map screen's own colours, as the button stylers name them. */
    val geoMap: MapColors get() = this

    /** The my-location button's colours ("geoMap.myLocationButton"). */
    val myLocationButton = ButtonColors("myLocationButton")

    /** The search button's colours ("geoMap.searchButton"). */
    val searchButton = ButtonColors("searchButton")

    class ButtonColors(private val name: String) {
        /** The theme key path of one of the button's colours. */
        fun keysFor(key: String): List<String> = main.keyPath(name) + key

        fun keyPath(key: String): List<String> = keysFor(key)
    }
}
