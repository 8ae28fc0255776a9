/*
 * An Exception subclass that only forwards a nullable message.
 */
package app.account.deletion

class AccountDeletionFailedException(message: String?) : Exception(message)
