/*
 * Holds one ViewState that is created along with the holder and never reassigned.
 */
package app.ui

import com.allevan.event.scheduleItem.viewmodel.ViewState

internal class StateHolder {
    @JvmField
    val state = ViewState()
}
