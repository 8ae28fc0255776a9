package com.allevan.thuzi.account.deletion

import androidx.lifecycle.ViewModel
import app.di4.ModuleAssembly
import app.di.registry.BindingRegistry
import binding.BindingScope
import deletionfeature.AccountDeletionFeature
import app.account.deletion.AccountDeletionRequester
import deletionui.AccountDeletionViewModel
import app.account.deletion.ViewModelFactoryBinding
import features.registerFeature
import scope.ContainerScope

internal class AccountDeletionAssembly : ModuleAssembly {
    override fun preAssemble(scope: ContainerScope) {}

    override fun assemble(registry: BindingRegistry) {
        registerFeature(registry, AccountDeletionFeature.key) { AccountDeletionFeature() }

        // Das ViewModel wird über seine Java-Klasse als Qualifier gefunden.
        val viewModelFactory = ViewModelFactoryBinding { AccountDeletionViewModel() }
        // PROVIDER scope: every lookup runs the factory again and gets a new
        // AccountDeletionViewModel, so no instance is shared between lookups.
        registry.register(ViewModel::class, BindingScope.PROVIDER, AccountDeletionViewModel::class.java, viewModelFactory)

        registry.register(AccountDeletionRequester::class, BindingScope.PROVIDER, Unit) { AccountDeletionRequester() }
    }
}
