/*
 * Declares a composition that takes content, can be disposed and reports pending invalidations.
 */
package app.compose

internal interface Composition {

    fun setContent(content: Composer.(Int) -> Unit)

    fun dispose()

    val isDisposed: Boolean

    val hasInvalidations: Boolean
}
