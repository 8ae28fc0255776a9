/*
 * Holds one shared zero-length PrefetchItem array, exposed to Java as a static field.
 */
package app.ui.lambdas

object EmptyArrays {
    @JvmField
    val EMPTY: Array<PrefetchItem?> = arrayOfNulls<PrefetchItem>(0)
}
