/*
 * Holds the setup collector, and the empty companion lets other code attach extension members.
 */
package app.automation

data class AutomationRunner(
    val setup: AutomationSetupCollector,
) {
    companion object
}
