package app.automation

/** An automation of the content (`eventFeatureInfo.automations`), bound under its AutomationKey; run sets it up. */
interface Automation {
    fun run()
}
