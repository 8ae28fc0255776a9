package com.allevan.thuzi.account

import com.allevan.lorroren.accountprovider.AccountProvider
import com.allevan.thuzi.account.registration.RegistrationAssembly
import app.di4.ModuleAssembly
import io.AccountProviderFactory
import io.AccountStore
import io.ServiceFactory
import io.ServiceKey
import app.di.registry.BindingRegistry
import app.di.registry.Lifetime
import kq.BindingScope

class AccountAssembly : ModuleAssembly {

    override fun configure(scope: BindingScope) {
    }

    override fun register(registry: BindingRegistry) {
        // Registration bindings are loaded before this module's own bindings.
        registry.loadAssembly(RegistrationAssembly())

        // Lookups must pass this same key to reach this provider binding.
        val key = ThuziAccountProvider.key
        registry.register(
            AccountProvider::class,
            Lifetime.SINGLETON,
            key,
            AccountProviderFactory(AccountStore()),
        )

        // This is the ServiceKey binding that ThuziAssembly.configure resolves.
        registry.register(ServiceKey::class, Lifetime.SINGLETON, Unit, ServiceFactory())
    }

}
