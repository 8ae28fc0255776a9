package com.allevan.lorroren.draftcontent

import analytics.AnalyticsTracker
import app.commands.JsonCommandFilter
import app.navigation.RouteNavigator
import com.allevan.lorroren.commands.system.CommandInfo
import draftcontent.DraftContentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import localization.Localization
import androidx.fragment.app.Fragment as LayoutInstance

/**
 * Switches the draft (preview) content mode: without a passcode it asks for one through the
 * navigator's text input alert and hands it to the manager, which keeps it only when the core API
 * accepts it (a refused passcode gives an error alert); with a passcode it leaves draft mode.
 */
class DraftContentCommand(
    private val manager: DraftContentManager,
    private val navigator: RouteNavigator,
    private val localization: Localization,
    // No draft content event is known; the tracker is taken for the binding's shape.
    private val analytics: AnalyticsTracker,
    private val scope: CoroutineScope,
) : JsonCommandFilter {

    override fun executeWith(param: JsonElement?, layoutInstance: LayoutInstance): Flow<Boolean> {
        if (manager.passcode != null) {
            manager.removePasscode()
            return flowOf(true)
        }
        navigator.showInputAlert(
            hint = localization.localize("draftContent.passcode.hint"),
            title = localization.localize("draftContent.passcode.title"),
            message = localization.localize("draftContent.passcode.message"),
            positiveText = localization.localize("common.ok"),
            negativeText = localization.localize("common.cancel"),
        ) { passcode ->
            scope.launch {
                runCatching { manager.setPasscode(passcode) }.onFailure {
                    navigator.showAlert(
                        message = localization.localize("common.an_error_occured"),
                        positiveText = localization.localize("common.ok"),
                    )
                }
            }
        }
        return flowOf(true)
    }

    companion object {
        val key = CommandInfo.Key("LorroRen.DraftContent")
    }
}
