package com.allevan.lorroren.notification

import app.di4.ModuleAssembly
import commands.CommandDefinitions
import handlers.CommandHandler
import notifications.NotificationPermissionServiceProvider
import registry.BindingLifecycle
import app.di.registry.BindingRegistry
import scopes.BindingScope

class NotificationAssembly : ModuleAssembly {
    /**
     * This module adds no scope bindings; all of its registrations happen in bind.
     */
    override fun bindScope(bindingScope: BindingScope) {}

    override fun bind(bindingRegistry: BindingRegistry) {
        // Keyed by the permission command, so this handler is told apart from other CommandHandler
        // bindings by that key.
        bindingRegistry.register(
            CommandHandler::class,
            BindingLifecycle.PROVIDER,
            CommandDefinitions.PermissionCommand.key,
            NotificationPermissionServiceProvider()
        )
    }
}
