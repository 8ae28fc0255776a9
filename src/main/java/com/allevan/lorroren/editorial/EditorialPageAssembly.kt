package com.allevan.lorroren.editorial

import app.di4.ModuleAssembly
import features.registerFeature
import files.FileRepository
import app.files.FileRepositoryStore
import app.editorial.inject.EditorialPresenterConstructor
import app.editorial.inject.EditorialRepositoryConstructor
import app.editorial.inject.EditorialServiceConstructor
import app.editorial.inject.LocalizationServiceConstructor
import registry.BindingKind
import app.di.registry.BindingRegistry
import scope.BindingScope
import editorial.files.EditorialFiles

class EditorialPageAssembly: ModuleAssembly {

    override fun onScope(scope: BindingScope) = Unit

    override fun onRegister(registry: BindingRegistry) {
        // Singleton binding, so one EditorialFiles instance is shared by every resolution.
        registry.register(EditorialFiles::class, BindingKind.SINGLETON, Unit, LocalizationServiceConstructor(0))
        // The string keys keep these bindings apart from other FileRepository and
        // FileRepositoryStore registrations; lookups must pass the same key.
        registry.register(FileRepository::class, BindingKind.PROVIDER, "recipe", EditorialRepositoryConstructor(0))
        registry.register(FileRepositoryStore::class, BindingKind.PROVIDER, "recipeOverride", EditorialServiceConstructor())
        registry.registerFeature(EditorialPageFeature.key, EditorialPresenterConstructor())
    }

}
