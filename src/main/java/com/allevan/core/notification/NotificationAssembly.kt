/*
 * Binds a singleton RegistrationStore and a provider-scoped NotificationHelper, both keyed by
 * Unit. The store takes seven inject() values plus a lazy logger from AppDependencies. The helper
 * takes a Context resolved from the injector its factory is given.
 */
package com.allevan.core.notification

import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di4.ModuleAssembly
import android.content.Context
import app.notification.NotificationHelper
import app.notification.NotificationHelperImpl
import app.notification.repository.ConcreteRegistrationStore
import dependencies.AppDependencies
import dependencies.inject
import parameters.ArgsHolder
import resolution.Resolution
import app.notification.repository.RegistrationStore

/**
 * Assembly for notification domain.
 */
public class NotificationAssembly : ModuleAssembly {
  override fun register(registry: BindingRegistry) {
    registry.register(RegistrationStore::class, BindingScope.SINGLETON, Unit) { _, _ ->
      // Each dependency is resolved on first use, so binding the store needs none of them yet.
      ConcreteRegistrationStore(inject(), inject(), inject(), inject(), inject(), inject(), inject(), lazy { AppDependencies.instance().logger })
    }
    // The cast throws if Resolution.unwrap yields null or a value that is not a Context, so a
    // Context binding must be resolvable before this helper is requested.
    registry.register(NotificationHelper::class, BindingScope.PROVIDER, Unit) { injector, _ ->
      NotificationHelperImpl(Resolution.unwrap(injector.resolve(Context::class, Unit, ArgsHolder())) as Context)
    }
  }
}
