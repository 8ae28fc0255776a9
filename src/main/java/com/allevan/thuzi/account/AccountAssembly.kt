/*
 * Loads the registration assembly, then binds ThuziAccountProvider as a singleton AccountProvider.
 */
package com.allevan.thuzi.account

import com.allevan.lorroren.accountprovider.AccountProvider
import com.allevan.thuzi.account.registration.RegistrationAssembly
import app.content3.UrlParamResolver
import app.di4.ModuleAssembly
import app.di.injection.Injector
import kq.LazyInstance
import parameters.ArgsHolder
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope as Lifetime

class AccountAssembly : ModuleAssembly {

    override fun register(registry: BindingRegistry) {
        registry.loadAssembly(RegistrationAssembly())

        // The binding is qualified by this shared companion key, so lookups must pass
        // ThuziAccountProvider.key. UrlParamResolver is fetched lazily through the injector, not
        // at registration.
        val key = ThuziAccountProvider.key
        registry.register(
            AccountProvider::class,
            Lifetime.SINGLETON,
            key,
        ) { injector: Injector, _: ArgsHolder -> ThuziAccountProvider(LazyInstance(UrlParamResolver::class, injector, Unit)) }
    }

}
