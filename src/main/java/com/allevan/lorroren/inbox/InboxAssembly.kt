package com.allevan.lorroren.inbox

import androidx.lifecycle.ViewModel
import app.di4.ModuleAssembly
import app.di.registry.BindingScope as BindingKind
import app.di.registry.BindingRegistry
import features.registerFeature
import app.di6.InboxNotificationsFactory
import app.di6.InboxNotificationsRepository
import app.conditions2.ConditionSetChecker
import app.content3.UrlParamResolver
import app.timezone.TimeZoneProvider
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import localization.Localization
import parameters.ArgsHolder
import resolution.Resolution

public class InboxAssembly : ModuleAssembly {

    override fun register(registry: BindingRegistry) {
        // The view model binding is keyed by the concrete view model class
        // (built as app.ui.bind.ViewModelFactory's kind 1 builds it; that class stays out: its kind 0 is a Compose saver)
        registry.register(ViewModel::class, BindingKind.PROVIDER, InboxViewModel::class.java) { scope, _ ->
            InboxViewModel(
                Resolution.unwrap(scope.resolve(InboxNotificationsRepository::class, Unit, ArgsHolder())) as InboxNotificationsRepository,
                Resolution.unwrap(scope.resolve(UrlParamResolver::class, Unit, ArgsHolder())) as UrlParamResolver,
                Resolution.unwrap(scope.resolve(TimeZoneProvider::class, Unit, ArgsHolder())) as TimeZoneProvider,
                Resolution.unwrap(scope.resolve(Localization::class, Unit, ArgsHolder())) as Localization,
                Resolution.unwrap(scope.resolve(ConditionSetChecker::class, Unit, ArgsHolder())) as ConditionSetChecker,
                CoroutineScope(Dispatchers.Default),
            )
        }
        // Inbox callbacks are registered under InboxFeature.key, the key the feature's own lookups
        // use.
        registry.registerFeature(InboxFeature.inboxKey) { injector -> InboxNotificationsFactory()(injector, ArgsHolder()) }
        registry.register(InboxNotificationsRepository::class, BindingKind.PROVIDER, Unit) { _, _ ->
            // inject() takes its type from the lorroRenSDK parameter, so that binding must be
            // registered for this to resolve.
            RemoteInboxNotificationRepository(lorroRenSDK = AppDependencies.instance().inject())
        }
    }
}
