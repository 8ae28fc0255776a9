package app.conditions

import app.conditions2.JsonConditionEvaluator
import app.di.injection.Injector
import com.allevan.core.conditions.PlatformCondition
import parameters.ArgsHolder

/** Kind 0 builds the Core.Platform condition. */
class PlatformBindingFactory(private val kind: Int) : (Injector, ArgsHolder) -> JsonConditionEvaluator {
    override fun invoke(scope: Injector, args: ArgsHolder): JsonConditionEvaluator = when (kind) {
        0 -> PlatformCondition()
        // Only kind 0 is registered anywhere in the sources.
        else -> throw IllegalArgumentException("PlatformBindingFactory kind $kind is unknown")
    }
}
