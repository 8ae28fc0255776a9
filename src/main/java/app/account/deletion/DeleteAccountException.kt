/*
 * An Exception subclass that only forwards a nullable message.
 */
package app.account.deletion

class DeleteAccountException(message: String?): Exception(message)
