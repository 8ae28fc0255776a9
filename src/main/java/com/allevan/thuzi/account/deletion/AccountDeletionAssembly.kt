/*
 * Registers the account deletion feature, a view model binding and a requester binding into the
 * registry passed to register.
 */
package com.allevan.thuzi.account.deletion

import androidx.lifecycle.ViewModel
import app.di4.ModuleAssembly
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di.injection.Injector
import app.di3.ManagerFactory
import dependencies.get
import kotlinx.coroutines.Dispatchers
import parameters.ArgsHolder
import deletionfeature.AccountDeletionFeature
import app.account.deletion.AccountDeletionRequester
import app.account.deletion.AccountDeletionViewModel
import features.registerFeature

internal class AccountDeletionAssembly : ModuleAssembly {
    /**
     * Does nothing with the scope it is given.
     */
    fun preAssemble(scope: Any) {}

    override fun register(registry: BindingRegistry) {
        registerFeature(registry, AccountDeletionFeature.key) { AccountDeletionFeature() }

        // Das ViewModel wird über seine Java-Klasse als Qualifier gefunden.
        val viewModelFactory = { injector: Injector, _: ArgsHolder -> AccountDeletionViewModel(injector.get(), injector.get(), Dispatchers.IO) }
        // Two constructor arguments come from the injector, matched by parameter type, while
        // Dispatchers.IO is passed in fixed.
        registry.register(ViewModel::class, BindingScope.PROVIDER, AccountDeletionViewModel::class.java, viewModelFactory)

        // Bound under Unit as qualifier, with a ManagerFactory cast to the factory function type
        // the registry expects.
        registry.register(AccountDeletionRequester::class, BindingScope.PROVIDER, Unit, ManagerFactory(1) as (Injector, ArgsHolder) -> AccountDeletionRequester)
    }
}
