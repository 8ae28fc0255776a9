/*
 * Builds a ContextMapsRecipe from untyped inputs; a wrong input type fails with
 * ClassCastException.
 */
package app.binding.provider

import android.content.Context
import app.maps2.ContextMapsRecipe
import app.maps2.MapsRepository

object ContextMapsRepositoryFactory {
    fun create(context: Any, objectSet: Any): Any {
        return ContextMapsRecipe(context = context as Context, mapsRepository = objectSet as MapsRepository)
    }
}
