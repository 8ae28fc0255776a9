/*
 * Creates and starts each automation in the list through the factory, logging and skipping any
 * that fail so one bad automation does not stop the rest.
 */
package app.automation

import dependencies.AppDependencies
import com.allevan.core.automation.AutomationInfo

class AutomationSetupCollector(
    private val factory: AutomationFactory
) : (List<AutomationInfo>) -> Unit {

    override fun invoke(infos: List<AutomationInfo>) {
        infos.mapNotNull {
            try {
                factory.create(it)
            } catch (e: AutomationException) {
                AppDependencies.instance().logger.error("Automation setup failed", e)
                null
            }
        }
    }
}
