/*
 * Resolves a feature resolver, a condition checker and a metadata service from a binding scope,
 * then passes them to NavigationFeatureFactory to build a TabBarViewModel.
 */
package app.navigation.factory

import com.allevan.core.conditions.conditionchecker.ConditionChecker
import com.allevan.core.metrics.service.MappedMetadataService
import app.feature.FeatureResolver
import com.allevan.lorroren.navigation.feature.TabBarViewModel
import ui.arguments.ArgsHolder
import ui.binding.BindingScope
import ui.resolution.Resolution

internal object NavigationFeatureProvider : (
    BindingScope,
    ArgsHolder,
) -> TabBarViewModel {

    override fun invoke(
        bindingScope: BindingScope,
        argsHolder: ArgsHolder,
    ): TabBarViewModel {
        // Each lookup passes Unit as the qualifier and a new empty ArgsHolder, then unwraps and
        // casts the result. A binding of another type makes the cast throw ClassCastException.
        return NavigationFeatureFactory(
            featureResolver = Resolution.unwrap(
                bindingScope.resolve(FeatureResolver::class, Unit, ArgsHolder()),
            ) as FeatureResolver,
            conditionChecker = Resolution.unwrap(
                bindingScope.resolve(ConditionChecker::class, Unit, ArgsHolder()),
            ) as ConditionChecker,
            mappedMetadataService = Resolution.unwrap(
                bindingScope.resolve(MappedMetadataService::class, Unit, ArgsHolder()),
            ) as MappedMetadataService,
        )
    }
}
