/*
 * Concrete key, built through ProviderKey's Int constructor so construction succeeds.
 */
package app.render

class SentinelKey<T> : ProviderKey<T>(0)
