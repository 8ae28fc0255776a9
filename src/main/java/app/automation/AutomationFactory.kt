package app.automation

import app.analytics.AnalyticsTracker
import app.di.Resolver
import app.di.args.ArgsHolder
import app.resolution.Resolved
import com.allevan.core.automation.AutomationInfo

class AutomationFactory(
    private val resolver: Resolver,
    val logger: AnalyticsTracker
) {

    /**
     * Resolves by key with no arguments, then runs the result. Lookup failures and run failures
     * are wrapped as different exceptions.
     */
    fun create(automationInfo: AutomationInfo): Automation {
        val key = automationInfo.key
        return try {
            Resolved.unwrap(resolver.get(Automation::class, key, ArgsHolder(*emptyArray<Any?>()))) as Automation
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
