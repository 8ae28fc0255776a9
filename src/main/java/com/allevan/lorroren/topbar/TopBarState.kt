package com.allevan.lorroren.topbar

import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar
import kotlinx.serialization.Serializable

/** A screen's top bar as its view model gives it: buttons that each send the screen's action [A] when tapped. */
@Serializable
data class TopBarState<A>(val buttons: List<TopBarButton<A>> = emptyList()) {

    /** A button: its word (a text key), the side of the bar it stands on, and the action its tap sends. */
    @Serializable
    data class TopBarButton<A>(val title: String, val side: KibaToolbar.Position, val action: A)
}
