/*
 * Always returns the stored value, ignoring its argument, which is typed as F.
 */
package app.parser

class ConstantValueFunction<T, F>(private val value: T) : (F) -> T {

    override fun invoke(p1: F) = value
}
