package com.allevan.core.localization

import app.di4.ModuleAssembly
import bindingrefs.LocalizationRef
import bindingrefs.LocalizationStoreRef
import bindingrefs.TranslationOverrideRef
import bindingrefs.TranslationStoreRef
import injection.BindingKind
import app.di.registry.BindingRegistry
import app.binding.provider.ComponentBinding
import app.binding.provider.ContextBinding
import app.binding.provider.LocationsBinding
import app.binding.provider.MapsBinding
import localizer.Localization
import scopes.BindingScope
import app.localization.LocalizationStore
import app.translation.BaseTranslationStore
import app.translation.LocalStorageTranslationStore

class LocalizationAssembly : ModuleAssembly {
    override fun register(registry: BindingRegistry) {

        LocalizationStoreRef.reference
        // LocalizationStore is the only singleton here; the other three bindings use PROVIDER.
        registry.bind(LocalizationStore::class, BindingKind.SINGLETON, Unit, ComponentBinding(1))

        LocalizationRef.reference
        registry.bind(Localization::class, BindingKind.PROVIDER, Unit, ContextBinding(1))

        TranslationStoreRef.reference
        // The string qualifiers "recipe" and "recipeOverride" keep these two translation-store
        // bindings apart, so lookups must pass the same string.
        registry.bind(BaseTranslationStore::class, BindingKind.PROVIDER, "recipe", MapsBinding(1))

        TranslationOverrideRef.reference
        registry.bind(LocalStorageTranslationStore::class, BindingKind.PROVIDER, "recipeOverride", LocationsBinding(1))
    }

    /**
     * Registration only; nothing runs at initialize.
     */
    override fun initialize(scope: BindingScope) = Unit
}
