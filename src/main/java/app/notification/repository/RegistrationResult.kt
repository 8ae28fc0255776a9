/*
 * Outcome of one registration pass: success, or a failure that carries the caught error.
 */
package app.notification.repository

internal sealed class RegistrationResult {

    object Success : RegistrationResult()

    data class Failure(val error: Throwable) : RegistrationResult()
}
