package com.allevan.lorroren.search

import androidx.lifecycle.s0_2
import app.di4.ModuleAssembly
import featureregistration.registerFeature
import app.lorroren.di.BindProviderAdapter
import registry.BindingKind
import app.di.registry.BindingRegistry
import scope.BindingScope
import app.modules.SearchFactory
import searchfactories.SearchViewModelFactory
import app.search2.SearchViewModel

/**
 * A dependencies assembly is a class defining how types provide module assembly.
 * */
class SearchAssembly : ModuleAssembly {

    override fun bindScope(scope: BindingScope) {
        // Overrides for a client can be added here
    }

    override fun registerBindings(registry: BindingRegistry) {
        registerFeature(registry, SearchFeature.FEATURE_KEY, SearchFactory(0))
        val viewModelFactory = SearchViewModelFactory(0)
        val provider = BindProviderAdapter(viewModelFactory)
        // Registers the adapted view model factory as a PROVIDER binding for SearchViewModel,
        // keyed by s0_2.
        registry.bind(s0_2::class, BindingKind.PROVIDER, SearchViewModel::class.java, provider)
    }
}
