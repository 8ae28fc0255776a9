package com.allevan.core.permissions.notification

import app.conditions2.ConditionCheckerProvider
import app.conditions2.JsonConditionEvaluator
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di.resolver.DependencyResolver
import app.di4.ModuleAssembly
import app.notification2.NotificationPermissionService
import com.allevan.core.permissions.notification.conditions.NotificationPermissionCondition

/**
 * Assembly for notification permission domain.
 */
public class NotificationPermissionAssembly : ModuleAssembly {
  override fun loaded(resolver: DependencyResolver) {}

  override fun bind(registry: BindingRegistry) {
    // Keyed by NotificationPermissionCondition.KEY so this evaluator can coexist with other
    // JsonConditionEvaluator bindings; each lookup builds a fresh checker.
    registry.register(
      JsonConditionEvaluator::class,
      BindingScope.PROVIDER,
      NotificationPermissionCondition.KEY,
      ConditionCheckerProvider { NotificationPermissionCondition() }
    )
    // Unlike the condition checker, this service is shared as one instance.
    registry.register(NotificationPermissionService::class, BindingScope.SINGLETON, Unit) { NotificationPermissionService() }
  }
}
