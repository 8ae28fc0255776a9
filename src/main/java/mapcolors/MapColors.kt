package mapcolors

import com.allevan.lorroren.color.BackgroundColorScope
import com.allevan.lorroren.color.ScreenColorScope

/** The geo map's colours: the screen (keys under "geoMap") and its location sheet ("geoMap.bottomSheet"). */
object MapColors {
    val main: BackgroundColorScope = ScreenColorScope("geoMap")

    val bottomSheet: BackgroundColorScope = object : BackgroundColorScope(main) {
        override fun scopeName(): String = "bottomSheet"
    }
}
