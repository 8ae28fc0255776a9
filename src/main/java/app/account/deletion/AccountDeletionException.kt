/*
 * An Exception subclass that only forwards a nullable message.
 */
package app.account.deletion

class AccountDeletionException(message: String?): Exception(message)
