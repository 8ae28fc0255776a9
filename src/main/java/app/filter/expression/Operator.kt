package app.filter.expression

/** The logical operator joining two operands of a condition-set predicate. */
enum class Operator {
  AND,
  OR,
}
