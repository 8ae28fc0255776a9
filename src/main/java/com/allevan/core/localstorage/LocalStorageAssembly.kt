package com.allevan.core.localstorage

import app.di4.ModuleAssembly
import app.conditions2.JsonConditionEvaluator
import app.conditions2.ConditionCheckerProvider
import com.allevan.core.content.initialcontent.RunConfiguration
import kotlinx.serialization.json.Json
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.content3.LocalStorage
import app.content3.ProjectStorage
import app.content3.ProjectStorageImpl
import app.content3.UrlParamResolver
import app.content3.ContentModule
import dependencies.AppDependencies
import dependencies.inject
import parameters.ArgsHolder
import resolution.Resolution

/**
 * Local storage module assembly.
 *
 * Registers:
 * - Condition checker provider for local storage query condition
 * - UrlParamResolver (singleton)
 * - ProjectStorage: the current project's LocalStorage
 * - Json instance named "localStorage" (singleton)
 */
class LocalStorageAssembly : ModuleAssembly {

    override fun register(registry: BindingRegistry) {
        // Local storage condition
        registry.register(
            JsonConditionEvaluator::class,
            BindingScope.PROVIDER,
            LocalStorageQueryCondition.key,
            ConditionCheckerProvider { _, _ -> LocalStorageQueryCondition(lazy { AppDependencies.instance().inject<ProjectStorage>() }) }
        )

        // LocalStorage and UrlParamResolver
        registry.apply {
            register(UrlParamResolver::class, BindingScope.SINGLETON, Unit) { injector, _ ->
                (Resolution.unwrap(injector.resolve(ProjectStorage::class, Unit, ArgsHolder())) as ProjectStorage)
                    .let { UrlParamResolver(it.config.name, it.localStorageContainer) }
            }
            register(LocalStorage::class, BindingScope.PROVIDER, Unit, ContentModule())
            // The current project's part of the app's LocalStorage, the project named by the run
            // configuration.
            register(ProjectStorage::class, BindingScope.PROVIDER, Unit) { injector, _ ->
                ProjectStorageImpl(
                    (Resolution.unwrap(injector.resolve(RunConfiguration::class, Unit, ArgsHolder())) as RunConfiguration).content.project,
                    Resolution.unwrap(injector.resolve(LocalStorage::class, Unit, ArgsHolder())) as LocalStorage
                )
            }
        }

        // Json instance used by local storage
        registry.apply {
            // `Json` here is the kotlinx default instance, so lookups under the name
            // "localStorage" get default settings.
            register(Json::class, BindingScope.SINGLETON, "localStorage") { _, _ -> Json }
        }
    }

    companion object
}
