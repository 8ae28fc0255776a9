/*
 * Registers the notification permission command handler with the binding registry.
 */
package com.allevan.lorroren.notification

import app.di4.ModuleAssembly
import commands.CommandDefinitions
import app.commands.JsonCommandFilter as CommandHandler
import notifications.NotificationPermissionServiceProvider
import app.di.registry.BindingScope as BindingLifecycle
import app.di.registry.BindingRegistry

class NotificationAssembly : ModuleAssembly {
    override fun register(bindingRegistry: BindingRegistry) {
        // The handler is keyed by the permission command's key, so it is a keyed entry rather than
        // one keyed by Unit.
        bindingRegistry.register(
            CommandHandler::class,
            BindingLifecycle.PROVIDER,
            CommandDefinitions.PermissionCommand.key,
            NotificationPermissionServiceProvider()
        )
    }
}
