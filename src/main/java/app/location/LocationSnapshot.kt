/*
 * Pairs the optional location configuration with the optional country name.
 */
package app.location

import com.allevan.core.location.recipe.LocationConfiguration

internal class LocationSnapshot(val configuration: LocationConfiguration?, val country: String?)
