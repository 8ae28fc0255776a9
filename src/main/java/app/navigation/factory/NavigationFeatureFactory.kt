/*
 * Builds a new TabBarViewModel on each call from a feature resolver, condition checker and mapped
 * metadata service supplied by the caller. It holds no state. NavigationFeatureProvider is one
 * caller and fills in these three dependencies from a binding scope.
 */
package app.navigation.factory

import com.allevan.core.conditions.conditionchecker.ConditionChecker
import com.allevan.core.metrics.service.MappedMetadataService
import app.feature.FeatureResolver
import com.allevan.lorroren.navigation.feature.TabBarViewModel

internal object NavigationFeatureFactory : (
    FeatureResolver,
    ConditionChecker,
    MappedMetadataService,
) -> TabBarViewModel {

    override fun invoke(
        featureResolver: FeatureResolver,
        conditionChecker: ConditionChecker,
        mappedMetadataService: MappedMetadataService,
    ): TabBarViewModel {
        return TabBarViewModel(
            featureResolver = featureResolver,
            conditionChecker =  conditionChecker,
            mappedMetadataService =  mappedMetadataService
        )
    }
}
