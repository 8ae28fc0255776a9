/*
 * Evaluates a ConditionSet's predicate once (isSatisfied) or continuously (observe). Both map each
 * condition id to a check and hand that map to the parsed predicate. In observe, each condition's
 * flow comes from the evaluator the registry creates for its key, and every evaluator is given the
 * same metadata state flow.
 */
package app.conditions2

import app.filter.expression.Parser
import app.remotestate.registry.RemoteStateRegistry
import com.allevan.core.conditions.ConditionInfo
import com.allevan.core.conditions.ConditionSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull

/**
 * The condition-set evaluator: parses the set's predicate and checks each id it reaches through the
 * evaluator registered under that condition's key. A condition without an evaluator, or whose
 * evaluator fails, counts as its fallback.
 */
class ConcreteConditionChecker(
    val parser: Parser,
    val registry: ConditionCheckerFactory,
    val analytics: RemoteStateRegistry,
    override val metadata: MutableStateFlow<JsonElement> = MutableStateFlow(JsonNull),
) : ConditionSetChecker {

    override fun isSatisfied(conditions: ConditionSet): Boolean {
        val checks = LinkedHashMap<String, () -> Boolean>()
        // Checks are callables, so the parsed predicate can skip ids it does not reach.
        conditions.conditions.forEach { (id, info) -> checks[id] = ConditionEvaluator(this, info) }
        return parser.parse(conditions.predicate).evaluate(checks)
    }

    override fun observe(conditions: ConditionSet): Flow<Boolean> {
        val flows = LinkedHashMap<String, Flow<Boolean>>()
        conditions.conditions.forEach { (id, info) -> flows[id] = observe(info) }
        return parser.parse(conditions.predicate).checkFlow(flows)
    }

    private fun observe(condition: ConditionInfo): Flow<Boolean> {
        val evaluator = registry.create(condition.key, metadata) ?: return flowOf(condition.fallback)
        // Wrapping in flow {} defers toFlow until collection, so catch also covers exceptions
        // thrown while building the evaluator's flow; checkFlowError handles them.
        return flow { emitAll(evaluator.toFlow(condition.params)) }
            .catch { checkFlowError(this@ConcreteConditionChecker, condition, it) }
    }
}
