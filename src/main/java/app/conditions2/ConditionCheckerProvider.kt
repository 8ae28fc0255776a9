/*
 * Adapts an untyped factory into one that casts each result it produces to JsonConditionEvaluator.
 */
package app.conditions2

import app.di.injection.Injector
import parameters.ArgsHolder

fun ConditionCheckerProvider(
    checkerFactory: (Injector, ArgsHolder) -> Any
): (Injector, ArgsHolder) -> JsonConditionEvaluator {
    return { injector, params -> checkerFactory(injector, params) as JsonConditionEvaluator }
}
