/*
 * Holds three public lazy providers, each initialized by an object built with the argument 2, plus
 * a private lazy initializer.
 */
package app.di5

import app.list.SavedFilteringFactory
import app.providers.LocationSerializerProvider
import app.providers.LocationServiceProvider

object ServiceProviders {

    val analyticsProvider = lazy(LocationSerializerProvider(2))
    val networkProvider = lazy(LocationServiceProvider(2))
    val storageProvider = lazy(SavedFilteringFactory(2))

    // Created at initialization but never read.
    private val lazyProvider = lazy(ProviderInitializer())

}
