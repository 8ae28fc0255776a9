/*
 * Configures one filtering-bar button: normal and optional selected styles, initial checked state,
 * and a toggle callback.
 */
package filtering.bar

import com.allevan.lorroren.filtering.filteringbar.ui.FilteringBarButton

data class ButtonState(
    val default: FilteringBarButton.Configuration.ButtonStyle,
    val selected: FilteringBarButton.Configuration.ButtonStyle?,
    val isCheckedAtSetup: Boolean,
    val onButtonToggled: (Boolean) -> Unit
)
