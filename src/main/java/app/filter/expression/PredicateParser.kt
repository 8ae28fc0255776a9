/*
 * Parses expressions with ConditionGrammar.root and logs any failure. On failure it returns
 * FalsePredicate, so malformed input gives a predicate that is always false.
 */
package app.filter.expression

import analytics2.Logger
import app.parser.Parsers
import flags.FeatureFlags
import dependencies.AppDependencies

class PredicateParser(private val buildConfigProvider: FeatureFlags) : Parser {
  override fun parse(predicate: String): Predicate {
    return try {
      Parsers.parse(predicate, ConditionGrammar.root)
    } catch (t: Throwable) {
      Logger.error(AppDependencies.instance().logger, "Exception parsing predicate \"$predicate\"", t)
      FalsePredicate()
    }
  }
}
