/*
 * Builds a LocationContext from the application context and the location config holder.
 */
package app.location2

import android.content.Context
import app.providers.LocationContext

/**
 * All dependencies to create a [LocationContext].
 */
internal object LocationContextFactory : (Context, LocationConfigHolder) -> LocationContext {
    /**
     * Arguments are forwarded in order, and every call constructs a new LocationContext from the
     * given pair.
     */
    override fun invoke(
        applicationContext: Context,
        configurationHolder: LocationConfigHolder,
    ): LocationContext = LocationContext(
        applicationContext,
        configurationHolder,
    )
}
