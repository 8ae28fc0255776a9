package app.conditions2

import arguments.ArgsHolder
import av.m1_2
import com.allevan.core.conditions.ConditionInfo
import com.allevan.core.conditions.MetadataQueryCondition
import dependencies.currentContainer
import injection.Module
import logging.warn
import results.unwrap

class Repository : ConditionCheckerFactory {
    override fun create(key: ConditionInfo.Key, metadata: m1_2): JsonConditionEvaluator? {
        // Lookup, unwrap or cast failures yield null instead of propagating.
        return try {
            val container = currentContainer()
            val args = arrayOf<Any>()
            val type = JsonConditionEvaluator::class
            val argsHolder = ArgsHolder(*args)
            (unwrap((container as Module).resolve(type, key, argsHolder)) as JsonConditionEvaluator?).also {
                (it as? MetadataQueryCondition)?.state = metadata
            }
        } catch (r: Throwable) {
            // currentContainer is called again outside the try, so a failure here propagates.
            warn((currentContainer() as Module).logger, "Condition was not resolved for $key: ${r.message}")
            null
        }
    }
}
