/*
 * Builds services for a dependency-injection container, choosing the product by kind. Each
 * dependency is resolved from the ScopedInjector with EmptyQualifier and no arguments, then
 * unwrapped.
 */
package app.editorial.inject

import android.content.Context
import app.assets.AssetsManager
import di.parameters.ArgsHolder
import di.qualifier.EmptyQualifier
import di.resolution.unwrap
import di.scope.ScopedInjector
import localization.LocalizationService
import app.factory.AssetsContextFactory
import text.TextService

internal class ServiceFactoryLambda(val kind: Int) : (ScopedInjector, ArgsHolder) -> Any {
    /**
     * kind 0 gives an EditorialFileResolver via LocalizationServiceConstructor. Every other value,
     * negative ones included, builds an AssetsContextFactory from a Context, AssetsManager and
     * TextService.
     */
    override fun invoke(scopedInjector: ScopedInjector, args: ArgsHolder): Any = when (kind) {
        0 -> LocalizationServiceConstructor(
            unwrap(scopedInjector.get(LocalizationService::class, EmptyQualifier, ArgsHolder(*emptyArray()))),
        )
        else -> AssetsContextFactory(
            unwrap(scopedInjector.get(Context::class, EmptyQualifier, ArgsHolder(*emptyArray()))),
            unwrap(scopedInjector.get(AssetsManager::class, EmptyQualifier, ArgsHolder(*emptyArray()))),
            unwrap(scopedInjector.get(TextService::class, EmptyQualifier, ArgsHolder(*emptyArray()))),
        )
    }
}
