/*
 * Builds an automation by resolving it from the injector under its key with no arguments, then
 * runs it once before handing it back.
 */
package app.automation

import analytics.AnalyticsTracker
import app.di.injection.Injector
import parameters.ArgsHolder
import resolution.Resolution
import com.allevan.core.automation.AutomationInfo

class AutomationFactory(
    private val resolver: Injector,
    val logger: AnalyticsTracker
) {

    fun create(automationInfo: AutomationInfo): Automation {
        val key = automationInfo.key
        return try {
            Resolution.unwrap(resolver.resolve(Automation::class, key, ArgsHolder(*emptyArray<Any?>()))) as Automation
        } catch (t: Throwable) {
            throw AutomationException.NotRegisteredException(key, t)
        }.also {
            try {
                it.run()
            } catch (t: Throwable) {
                throw AutomationException.SetupFailedException(key, t)
            }
        }
    }
}
