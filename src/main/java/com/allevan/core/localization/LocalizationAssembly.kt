/*
 * Binds the JSON localization store as a singleton and builds Localization and two translation
 * stores from it. Each constructor argument comes from the get helper, which resolves the
 * parameter's type without a qualifier.
 */
package com.allevan.core.localization

import android.content.Context
import app.di4.ModuleAssembly
import app.di.registry.BindingScope
import app.di.registry.BindingRegistry
import app.di.resolver.BindingResolver
import app.localization.JsonLocalizationStore
import localization.Localization
import app.localization.LocalizationStore
import app.translation.BaseTranslationStore
import app.translation.LocalStorageTranslationStore
import parameters.ArgsHolder
import resolution.Resolution

class LocalizationAssembly : ModuleAssembly {
    override fun register(registry: BindingRegistry) {

        registry.register(LocalizationStore::class, BindingScope.SINGLETON, Unit) { scope, _ -> JsonLocalizationStore(scope.get()) }

        registry.register(Localization::class, BindingScope.PROVIDER, Unit) { scope, _ -> Localization(scope.get(), scope.get()) }

        // The qualifiers "recipe" and "recipeOverride" let these stores be requested by name,
        // while their own dependencies are still resolved unqualified.
        registry.register(BaseTranslationStore::class, BindingScope.PROVIDER, "recipe") { scope, _ -> BaseTranslationStore(scope.get(), scope.get()) }

        registry.register(LocalStorageTranslationStore::class, BindingScope.PROVIDER, "recipeOverride") { scope, _ ->
            LocalStorageTranslationStore(scope.get<Context>(), scope.get(), scope.get())
        }
    }

    /**
     * Resolves the inferred type with the Unit qualifier and empty args, then unwraps and casts
     * the result. The type comes from the parameter at each call site.
     */
    private inline fun <reified T : Any> BindingResolver.get(): T = Resolution.unwrap(resolve(T::class, Unit, ArgsHolder())) as T
}
