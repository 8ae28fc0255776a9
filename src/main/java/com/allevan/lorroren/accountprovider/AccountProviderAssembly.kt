/*
 * Registers a single provider-scoped AccountProviderLookup binding under the Unit key, built by
 * AccountProviderLookupFactory with the argument 0, and leaves configure empty.
 */
package com.allevan.lorroren.accountprovider

import app.di4.ModuleAssembly
import providers.AccountProviderLookupFactory
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di.resolver.BindingResolver

class AccountProviderAssembly: ModuleAssembly {
  fun configure(resolver: BindingResolver) {
    // nothing to configure here
  }

  override fun register(registry: BindingRegistry) {
    registry.register(AccountProviderLookup::class, BindingScope.PROVIDER, Unit, AccountProviderLookupFactory(0))
  }
}
