package com.allevan.lorroren.accountprovider

import app.di4.ModuleAssembly
import providers.AccountProviderLookupFactory
import app.di.registry.BindingRegistry
import registry.BindingScope
import resolver.Resolver

class AccountProviderAssembly: ModuleAssembly {
  override fun configure(resolver: Resolver) {
    // nothing to configure here
  }

  /**
   * Only the lookup is bound here, under the Unit key. Individual AccountProvider instances are
   * resolved through it by AccountProvider.Key.
   */
  override fun register(registry: BindingRegistry) {
    registry.register(AccountProviderLookup::class, BindingScope.PROVIDER, Unit, AccountProviderLookupFactory(0))
  }
}
