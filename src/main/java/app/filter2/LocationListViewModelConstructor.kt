/*
 * Acts as a Kotlin function reference to LocationListProvider's no-argument constructor, carrying
 * the owner, name and signature metadata such references hold. Invoking it creates a new provider
 * each time.
 */
package app.filter2

import com.allevan.maps.locationlist.LocationListProvider
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Constructor reference to [LocationListProvider].
 */
class LocationListViewModelConstructor : FunctionReferenceImpl(
    ARITY,
    LocationListProvider::class.java,
    "<init>",
    "<init>()V",
    0
), () -> Any? {
    companion object {
        /**
         * Zero arguments, matching the () -> Any? function type.
         */
        const val ARITY = 0
    }

    override fun invoke() = LocationListProvider()
}
