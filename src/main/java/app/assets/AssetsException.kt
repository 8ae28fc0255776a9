/*
 * Exception types for the assets manager with fixed messages, one for a missing configuration and
 * one for a missing placeholder; each subclasses Throwable directly and wraps an optional cause.
 */
package app.assets

abstract class AssetsException(cause: Throwable?) : Throwable(cause) {
  class NoConfigurationException(cause: Throwable?) : AssetsException(cause) {
    override val message get() = "[AssetsManager] Can't access assets without configuration."
  }

  class NoPlaceholderException(cause: Throwable?) : AssetsException(cause) {
    override val message get() = "[AssetsManager] Can't find any placeholder."
  }
}
