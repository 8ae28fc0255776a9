package com.allevan.core.deferredcommand

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import app.content3.UrlParamResolver
import com.allevan.core.content.initialcontent.RunConfiguration
import app.di4.ModuleAssembly
import app.di.injection.Injector
import app.di.registry.DeferredBinding
import app.di.resolver.BindingResolver
import deferredcommand.DeferredCommand
import deferredcommand.DeferredCommandService
import deferredcommand.Deferrer
import deferredcommand.KeyMatcher
import dependencies.AppDependencies
import app.di.registry.BindingScope
import app.di.registry.BindingRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import parameters.ArgsHolder
import refresh.NetworkRefreshSource
import refresh.RefreshSource
import resolution.Resolution
import java.util.concurrent.Executors

class DeferredCommandAssembly : ModuleAssembly {
    override fun register(registry: BindingRegistry) {
        // Bound as a singleton, so the eager resolve in initialize yields the instance that later
        // lookups receive.
        registry.register(Deferrer::class, BindingScope.SINGLETON, Unit, DeferrerFactory(3))
        // Pending commands are run again whenever the device is back online.
        registry.register(RefreshSource::class, BindingScope.SINGLETON, Unit) { injector, _ ->
            NetworkRefreshSource(Resolution.unwrap(injector.resolve(Context::class, Unit, ArgsHolder())) as Context)
        }
        // Run once every assembly is loaded.
        registry.deferred += DeferredBinding { initialize(it) }
    }

    fun initialize(scope: BindingResolver) {
        // Throws ClassCastException if the given scope is not a BindingRegistry.
        val registry = scope as BindingRegistry
        // The service also needs the project's storage, whose run configuration the content
        // assembly binds; without it the Deferrer is left to its first resolve.
        if ((registry.resolve(Context::class, Unit, ArgsHolder()).second as Context?) != null &&
            registry.resolve(RunConfiguration::class, Unit, ArgsHolder()).second != null) {
            // Creates the Deferrer singleton once a Context can be resolved
            Resolution.unwrap(registry.resolve(Deferrer::class, Unit, ArgsHolder())) as Deferrer
        }
    }
}

/**
 * The Deferrer's factory: the default kind of app/filtering/providers/FilteringModule.java (not in
 * the build), which R8 merged with unrelated factories; [kind] is kept for that shape only.
 */
@Suppress("UNUSED_PARAMETER")
private fun DeferrerFactory(kind: Int): (Injector, ArgsHolder) -> Deferrer = { bindingScope, _ ->
    // Every binding matching DeferredCommand is collected, each resolved under its own tag.
    val commands = ArrayList<DeferredCommand>()
    for (bindingKey in bindingScope.filterKeys(KeyMatcher(DeferredCommand::class))) {
        commands.add(Resolution.unwrap(bindingScope.resolve(bindingKey.klass, bindingKey.tag, ArgsHolder())) as DeferredCommand)
    }
    DeferredCommandService(
        commands,
        Resolution.unwrap(bindingScope.resolve(UrlParamResolver::class, Unit, ArgsHolder())) as UrlParamResolver,
        // The logger is taken directly from the application container.
        AppDependencies.instance().logger,
        Resolution.unwrap(bindingScope.resolve(RefreshSource::class, Unit, ArgsHolder())) as RefreshSource,
        ProcessLifecycleOwner.get(),
        CoroutineScope(Dispatchers.Default),
        // Single-threaded executor backing the command dispatcher.
        Executors.newSingleThreadExecutor().asCoroutineDispatcher(),
    )
}
