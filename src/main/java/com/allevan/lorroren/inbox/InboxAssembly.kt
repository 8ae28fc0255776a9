package com.allevan.lorroren.inbox

import androidx.lifecycle.ViewModel
import app.di4.ModuleAssembly
import bindings.BindingKind
import app.di.registry.BindingRegistry
import callbacks.registerCallbackFactory
import app.di6.InboxNotificationsFactory
import app.di6.InboxNotificationsRepository
import scopes.BindingScope
import app.ui.bind.ViewModelFactory

public class InboxAssembly : ModuleAssembly {

    override fun prepare(scope: BindingScope) {
    }

    override fun bind(registry: BindingRegistry) {
        // The view model binding is keyed by the concrete view model class
        registry.register(ViewModel::class, BindingKind.PROVIDER, InboxViewModel::class.java, ViewModelFactory {
            InboxViewModel()
        })
        // Inbox callbacks are registered under InboxFeature.key, the key the feature's own lookups
        // use.
        registry.registerCallbackFactory(InboxFeature.key, InboxNotificationsFactory())
        registry.register(InboxNotificationsRepository::class, BindingKind.PROVIDER, Unit) {
            // inject() takes its type from the lorroRenSDK parameter, so that binding must be
            // registered for this to resolve.
            RemoteInboxNotificationRepository(lorroRenSDK = inject())
        }
    }
}
