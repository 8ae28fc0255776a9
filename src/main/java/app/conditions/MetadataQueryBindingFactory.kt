package app.conditions

import app.conditions2.JsonConditionEvaluator
import app.di.injection.Injector
import com.allevan.core.conditions.MetadataQueryCondition
import parameters.ArgsHolder

/** Builds the Core.MetadataQuery condition; the checker hands it the metadata state (Repository). */
class MetadataQueryBindingFactory : (Injector, ArgsHolder) -> JsonConditionEvaluator {
    override fun invoke(scope: Injector, args: ArgsHolder): JsonConditionEvaluator = MetadataQueryCondition()
}
