/*
 * Builds objects for a dependency-injection container. Each call resolves the needed dependencies
 * from the given ScopedInjector, unwraps them and hands them to a constructor chosen by kind.
 */
package app.editorial.inject

import analytics2.AnalyticsTracker
import android.content.Context
import app.storage2.StorageManager
import di.parameters.ArgsHolder
import di.qualifier.EmptyQualifier
import di.resolution.unwrap
import di.scope.ScopedInjector
import editorial.files.EditorialPageRepository
import app.factory.StorageServicesFactory
import text.TextService

internal class ComponentFactoryLambda(val kind: Int) : (ScopedInjector, ArgsHolder) -> Any {
    /**
     * kind 0 yields what EditorialRepositoryConstructor returns for a resolved
     * EditorialPageRepository. Any other kind builds a StorageServicesFactory from a Context,
     * TextService, StorageManager and AnalyticsTracker, each looked up with EmptyQualifier.
     */
    override fun invoke(scopedInjector: ScopedInjector, args: ArgsHolder): Any = when (kind) {
        0 -> EditorialRepositoryConstructor(
            unwrap(scopedInjector.get(EditorialPageRepository::class, EmptyQualifier, ArgsHolder(*emptyArray()))),
        )
        else -> StorageServicesFactory(
            unwrap(scopedInjector.get(Context::class, EmptyQualifier, ArgsHolder(*emptyArray()))),
            unwrap(scopedInjector.get(TextService::class, EmptyQualifier, ArgsHolder(*emptyArray()))),
            unwrap(scopedInjector.get(StorageManager::class, EmptyQualifier, ArgsHolder(*emptyArray()))),
            unwrap(scopedInjector.get(AnalyticsTracker::class, EmptyQualifier, ArgsHolder(*emptyArray()))),
        )
    }
}
