/*
 * Decides whether two values count as equal, so that writing an equivalent value can be skipped.
 */
package app.compose

fun interface StateEquivalence<T> {
    fun areEquivalent(a: T, b: T): Boolean
}
