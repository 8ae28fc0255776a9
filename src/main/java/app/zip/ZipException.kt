/*
 * Throwable subtypes that wrap a cause and carry fixed messages for zip failures.
 */
package app.zip

sealed class ZipException(
	cause: Throwable
) : Throwable(cause) {

	class WrongPasswordException(cause: Throwable) : ZipException(cause) {
		override val message: String
			get() = "[UnZipException] Wrong password"
	}

	class UnknownZipException(cause: Throwable) : ZipException(cause) {
		/**
		 * super.message holds the cause's toString(), as set by Throwable(cause).
		 */
		override val message: String
			get() = "[UnZipException] UnknownException: ${super.message}"
	}
}
