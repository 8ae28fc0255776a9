/*
 * Resolves condition evaluators from the application container by key, with no arguments, and
 * gives MetadataQueryCondition instances the shared metadata state.
 */
package app.conditions2

import parameters.ArgsHolder
import com.allevan.core.conditions.ConditionInfo
import com.allevan.core.conditions.MetadataQueryCondition
import dependencies.AppDependencies
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.JsonElement
import resolution.Resolution

class Repository : ConditionCheckerFactory {
    override fun create(key: ConditionInfo.Key, metadata: MutableStateFlow<JsonElement>): JsonConditionEvaluator? {
        return try {
            val container = AppDependencies.instance()
            val args = arrayOf<Any>()
            val type = JsonConditionEvaluator::class
            // The holder is built from an empty array, so the resolve call gets no arguments.
            val argsHolder = ArgsHolder(*args)
            (Resolution.unwrap(container.resolve(type, key, argsHolder)) as JsonConditionEvaluator?).also {
                (it as? MetadataQueryCondition)?.state = metadata
            }
        } catch (r: Throwable) {
            // Any failure, including a resolved object that is not a JsonConditionEvaluator, is
            // logged as a warning and gives null instead of propagating.
            AppDependencies.instance().logger.warn("Condition was not resolved for $key: ${r.message}")
            null
        }
    }
}
