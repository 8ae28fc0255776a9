package app.modules.event

import app.automation.AutomationRunner
import app.event.EventConfigurationHolder
import com.allevan.event.recipe.eventFeatureInfo
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Hands each event configuration's automations (`eventFeatureInfo.automations`) to the runner's setup; a configuration
 * without automations leaves the earlier setup as it is.
 */
class EventAutomationTask(
    private val configurationHolder: EventConfigurationHolder,
    private val runner: AutomationRunner,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        configurationHolder.configuration.collectLatest {
            it?.eventFeatureInfo?.automations?.let(runner.setup::invoke)
        }
    }
}
