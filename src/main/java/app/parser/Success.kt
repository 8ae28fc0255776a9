/*
 * Successful parse result holding the output and the index just after the consumed input.
 */
package app.parser

data class Success<out T>(val output: T, val index: Int) : ParseResult<T>()
