package com.allevan.core.notification

import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di.resolver.DependencyResolver
import app.di4.ModuleAssembly
import app.notification.NotificationHelper
import app.notification.repository.RegistrationStore

/**
 * Assembly for notification domain.
 */
public class NotificationAssembly : ModuleAssembly {
  /**
   * No post-load setup is needed; this assembly only declares bindings.
   */
  override fun loaded(resolver: DependencyResolver) {}

  override fun bind(registry: BindingRegistry) {
    // Singleton scope, so every consumer resolves the same store instance.
    registry.register(RegistrationStore::class, BindingScope.SINGLETON, Unit) { RegistrationStore() }
    registry.register(NotificationHelper::class, BindingScope.PROVIDER, Unit) { NotificationHelper() }
  }
}
