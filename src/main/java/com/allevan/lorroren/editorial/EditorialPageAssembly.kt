/*
 * Wires the editorial page into the container by binding the file source, the repository, the
 * override store and the page feature. The SINGLETON file binding and the two PROVIDER bindings
 * are keyed by Unit, "recipe" and "recipeOverride", so lookups must use these exact keys.
 */
package com.allevan.lorroren.editorial

import app.di4.ModuleAssembly
import features.registerFeature
import app.files.EditorialPageSource as FileRepository
import app.editorial.inject.EditorialPresenterConstructor
import app.editorial.inject.EditorialRepositoryConstructor
import app.editorial.inject.EditorialServiceLambda
import app.files.FileRepositoryStore
import app.editorial.inject.LocalizationServiceConstructor
import app.di.registry.BindingScope as BindingKind
import dependencies.get
import app.di.registry.BindingRegistry
import app.di.resolver.BindingResolver as BindingScope
import editorial.files.EditorialFiles

class EditorialPageAssembly: ModuleAssembly {

    fun onScope(scope: BindingScope) = Unit

    override fun register(registry: BindingRegistry) {
        // The factory's result is cast to EditorialFiles, so a mismatched type fails when the
        // binding is resolved, not when it is registered.
        registry.register(EditorialFiles::class, BindingKind.SINGLETON, Unit) { get, _ -> LocalizationServiceConstructor(get.get()) as EditorialFiles }
        registry.register(FileRepository::class, BindingKind.PROVIDER, "recipe") { get, _ -> EditorialRepositoryConstructor(get.get()) as FileRepository }
        // Passes an EditorialServiceLambda instance as the factory rather than an inline lambda.
        registry.register(FileRepositoryStore::class, BindingKind.PROVIDER, "recipeOverride", EditorialServiceLambda())
        // Each resolution builds a presenter from one dependency resolved by type.
        registry.registerFeature(EditorialPageFeature.key) { EditorialPresenterConstructor(it.get()) as EditorialPageFeature }
    }

}
