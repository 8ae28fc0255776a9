/*
 * Wraps an untyped MapsRepository in a MapsRecipe, failing on a wrong type.
 */
package app.binding.provider

import app.maps2.MapsRecipe
import app.maps2.MapsRepository

object MapsRepositoryFactory {
    fun create(objectSet: Any): Any {
        return MapsRecipe(mapsRepository = objectSet as MapsRepository)
    }
}
