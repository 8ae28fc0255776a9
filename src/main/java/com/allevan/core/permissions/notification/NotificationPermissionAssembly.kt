/*
 * Binds a condition checker and a permission service for notification permissions. The checker is
 * registered under JsonConditionEvaluator with NotificationPermissionCondition.KEY as its key, and
 * it builds a new condition on each call. The singleton service is built from a PermissionManager
 * and FeatureFlags resolved from the injector.
 */
package com.allevan.core.permissions.notification

import app.conditions2.ConditionCheckerProvider
import app.conditions2.JsonConditionEvaluator
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di4.ModuleAssembly
import app.notification2.ConcreteNotificationPermissionService
import app.notification2.NotificationPermissionService
import flags.FeatureFlags
import parameters.ArgsHolder
import permissions2.PermissionManager
import resolution.Resolution
import com.allevan.core.permissions.notification.conditions.NotificationPermissionCondition

/**
 * Assembly for notification permission domain.
 */
public class NotificationPermissionAssembly : ModuleAssembly {
  override fun register(registry: BindingRegistry) {
    registry.register(
      JsonConditionEvaluator::class,
      BindingScope.PROVIDER,
      NotificationPermissionCondition.KEY,
      ConditionCheckerProvider { _, _ -> NotificationPermissionCondition() }
    )
    // Each unwrapped value is cast, so this factory throws if PermissionManager or FeatureFlags
    // resolves to null or to another type.
    registry.register(NotificationPermissionService::class, BindingScope.SINGLETON, Unit) { injector, _ ->
      ConcreteNotificationPermissionService(
        Resolution.unwrap(injector.resolve(PermissionManager::class, Unit, ArgsHolder())) as PermissionManager,
        Resolution.unwrap(injector.resolve(FeatureFlags::class, Unit, ArgsHolder())) as FeatureFlags,
      )
    }
  }
}
