package com.allevan.lorroren.search

import androidx.lifecycle.ViewModel
import app.di4.ModuleAssembly
import features.registerFeature
import app.lorroren.di.BindProviderAdapter
import app.di.registry.BindingScope as BindingKind
import app.di.registry.BindingRegistry
import app.modules.SearchFactory
import app.modules.ViewModelBinder as SearchViewModelFactory
import app.search2.SearchViewModel

/**
 * A dependencies assembly is a class defining how types provide module assembly.
 * */
class SearchAssembly : ModuleAssembly {

    override fun register(registry: BindingRegistry) {
        registerFeature(registry, SearchFeature.FEATURE_KEY) { SearchFactory()() }
        val viewModelFactory = SearchViewModelFactory(0)
        val provider = BindProviderAdapter(viewModelFactory)
        // Registers the adapted view model factory as a PROVIDER binding for SearchViewModel,
        // keyed by ViewModel.
        registry.register(ViewModel::class, BindingKind.PROVIDER, SearchViewModel::class.java, provider)
    }
}
