/*
 * Wraps failures from building or starting an automation, putting the key and the cause in the
 * message; because the class is sealed, callers can catch both kinds as one type.
 */
package app.automation

import com.allevan.core.automation.AutomationKey

sealed class AutomationException(
    cause: Throwable,
) : Throwable(cause) {

    class NotRegisteredException(
        key: AutomationKey,
        cause: Throwable,
    ) : AutomationException(cause) {
        override val message: String = "Automation not registered ($key) : \n ${cause}"
    }

    class SetupFailedException(
        key: AutomationKey,
        cause: Throwable,
    ) : AutomationException(cause) {
        override val message: String = "Automation setup failed ($key) : \n ${cause}"
    }
}
