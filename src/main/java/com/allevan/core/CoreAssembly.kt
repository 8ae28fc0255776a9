package com.allevan.core

import app.api.ApiClient
import app.api.HttpApiClient
import app.automation.AutomationFactory
import app.automation.AutomationRunner
import app.automation.AutomationSetupCollector
import analytics.AnalyticsTracker
import app.auth.signing.SigningService
import app.di.injection.Injector
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di8.ComposedProviderBinding
import app.di4.ModuleAssembly
import com.allevan.core.asset.AssetsAssembly
import com.allevan.core.bluetooth.BluetoothAssembly
import com.allevan.core.conditions.ConditionsAssembly
import com.allevan.core.content.ContentAssembly
import com.allevan.core.deferredcommand.DeferredCommandAssembly
import com.allevan.core.draftcontent.DraftContentAssembly
import com.allevan.core.localization.LocalizationAssembly
import com.allevan.core.localstorage.LocalStorageAssembly
import com.allevan.core.location.LocationAssembly
import com.allevan.core.metrics.MetricsAssembly
import com.allevan.core.notification.NotificationAssembly
import com.allevan.core.permissions.notification.NotificationPermissionAssembly
import com.allevan.core.recipe.CoreRecipeAssembly
import com.allevan.core.remotestate.RemoteStateAssembly
import com.allevan.core.services.iplocation.IPLocationAssembly
import com.allevan.core.services.manager.ServicesAssembly
import kotlinx.serialization.json.Json
import parameters.ArgsHolder
import resolution.Resolution

/** The core module's assembly: it loads each of the core's own assemblies into the registry. */
class CoreAssembly : ModuleAssembly {
    override fun register(registry: BindingRegistry) {
        registry.loadAssembly(RemoteStateAssembly())
        registry.loadAssembly(ContentAssembly())
        registry.loadAssembly(LocalStorageAssembly())
        registry.loadAssembly(LocalizationAssembly())
        registry.loadAssembly(MetricsAssembly())
        registry.loadAssembly(ServicesAssembly())
        registry.loadAssembly(IPLocationAssembly())
        registry.loadAssembly(LocationAssembly())
        registry.loadAssembly(ConditionsAssembly())
        registry.loadAssembly(BluetoothAssembly())
        registry.loadAssembly(NotificationPermissionAssembly())
        registry.loadAssembly(NotificationAssembly())
        registry.loadAssembly(DeferredCommandAssembly())
        registry.loadAssembly(AssetsAssembly())
        registry.loadAssembly(CoreRecipeAssembly())
        registry.loadAssembly(DraftContentAssembly())
        // Request signing (HMAC over the installation nonce) for the push registration, remote state
        // and account deletion APIs.
        // The HTTP client of the app's APIs (account deletion, remote state).
        registry.register(ApiClient::class, BindingScope.SINGLETON, Unit) { injector, _ ->
            HttpApiClient(Resolution.unwrap(injector.resolve(Json::class, Unit, ArgsHolder())) as Json)
        }
        // The automation runner (app.di4.NetworkModule's other kind, which stays out for its HTTP client kind): its
        // setup creates and runs the automations bound under each AutomationInfo's key.
        registry.register(AutomationRunner::class, BindingScope.PROVIDER, Unit) { injector, _ ->
            AutomationRunner(AutomationSetupCollector(AutomationFactory(injector, Resolution.unwrap(injector.resolve(AnalyticsTracker::class, Unit, ArgsHolder())) as AnalyticsTracker)))
        }
        @Suppress("UNCHECKED_CAST")
        registry.register(SigningService::class, BindingScope.PROVIDER, Unit, ComposedProviderBinding() as (Injector, ArgsHolder) -> SigningService)
    }
}
