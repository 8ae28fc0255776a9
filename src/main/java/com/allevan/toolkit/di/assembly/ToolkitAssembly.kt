package com.allevan.toolkit.di.assembly

import android.content.Context
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di4.ApplicationContextProvider
import app.di4.CacheSingletonProvider
import app.di4.ModuleAssembly
import app.di4.RepositoryProvider
import app.storage2.StorageManager
import flags.FeatureFlags
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.serialization.json.Json
import version.VersionInfo

/** The platform bindings every module builds on: the context, the device flags, the shared scope, Json, the platform version and the app's file storage. */
class ToolkitAssembly(@JvmField val context: Context) : ModuleAssembly {

    override fun register(registry: BindingRegistry) {
        registry.register(Context::class, BindingScope.PROVIDER, Unit, ApplicationContextProvider(this))
        registry.register(FeatureFlags::class, BindingScope.SINGLETON, Unit, CacheSingletonProvider(this))
        // One scope on one thread, shared by the services that must not run concurrently.
        registry.register(CoroutineScope::class, BindingScope.SINGLETON, "singleThreadScope") { _, _ ->
            CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher())
        }
        registry.register(Json::class, BindingScope.SINGLETON, Unit) { _, _ -> Json }
        registry.register(VersionInfo::class, BindingScope.SINGLETON, Unit) { _, _ -> VersionInfo() }
        registry.register(StorageManager::class, BindingScope.PROVIDER, Unit, RepositoryProvider(this))
    }
}
