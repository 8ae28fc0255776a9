/*
 * Contract that turns a condition expression string into an evaluable Predicate.
 */
package app.filter.expression

interface Parser {
  fun parse(predicate: String): Predicate
}
