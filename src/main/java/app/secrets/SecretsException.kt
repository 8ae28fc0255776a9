/*
 * Throwable subclass passing a nullable message and cause to its base.
 */
package app.secrets

class SecretsException(message: String?, cause: Throwable?) : Throwable(message, cause)
