/*
 * Returns the stored value whatever the argument; chain uses it to keep left results.
 */
package app.parser

class ConstantFunction<T>(private val value: T) : (Any?) -> T {

    override fun invoke(p1: Any?) = value
}
