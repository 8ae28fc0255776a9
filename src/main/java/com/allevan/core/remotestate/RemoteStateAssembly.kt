package com.allevan.core.remotestate

import app.api.ApiClient
import app.content.serializers.ContentStatus
import app.content3.UrlParamResolver
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di4.ModuleAssembly
import app.remotestate.RemoteStateDispatcher
import app.remotestate.RemoteStateWriter
import configuration.ConfigurationHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import kq.LazyInstance
import parameters.ArgsHolder
import resolution.Resolution

class RemoteStateAssembly : ModuleAssembly {
    override fun register(binder: BindingRegistry) {
        // Every consumer of RemoteStateWriter shares one RemoteStateDispatcher, since the
        // binding is a singleton: it queues the entries per project and sends them to the remote
        // state API. Its work runs one coroutine at a time, so the queues are never touched in parallel.
        binder.register(RemoteStateWriter::class, BindingScope.SINGLETON, Unit) { injector, _ ->
            RemoteStateDispatcher(
                Resolution.unwrap(injector.resolve(ApiClient::class, Unit, ArgsHolder())) as ApiClient,
                Resolution.unwrap(injector.resolve(ConfigurationHolder::class, Unit, ArgsHolder())) as ConfigurationHolder,
                Resolution.unwrap(injector.resolve(ContentStatus::class, Unit, ArgsHolder())) as ContentStatus,
                LazyInstance(UrlParamResolver::class, injector, Unit),
                Resolution.unwrap(injector.resolve(Json::class, Unit, ArgsHolder())) as Json,
                CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1)),
            )
        }
    }
}
