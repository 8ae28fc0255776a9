/*
 * Registers the content module's bindings with a BindingRegistry through its one method, register.
 * Every binding uses the Unit tag and either SINGLETON or PROVIDER scope. ContentRepository,
 * ContentStatus, InitialContentSource and RunConfiguration are the only SINGLETON types. Eleven
 * bindings are given a prebuilt factory object. The last two instead supply lambdas that pull
 * their constructor arguments from the Injector, and the DashboardRepository lambda relies on the
 * OtaService, ContentRepository and RunConfiguration bindings made in the same call.
 */
package com.allevan.core.content

import app.di4.ModuleAssembly
import app.conditions.ConditionBindingFactory
import app.conditions.FeatureBindings
import app.conditions.ProviderBindings
import capture.ContentCaptureSource
import com.allevan.core.content.initialcontent.RunConfiguration
import app.di3.ContentHistoryFactory
import app.di3.ContentManagerFactory
import app.di3.ContentSourceFactory
import app.di3.ManagerFactory
import factories.ProjectFactory
import app.di3.RepositoryFactory
import app.di3.ServiceFactory
import factories.StateOwner
import app.di3.SwitchFactory
import app.content.archive.ContentArchiveOpener
import app.ota.OTAManager
import projects.ProjectLookup
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.content.serializers.ContentFilter
import app.content.serializers.ContentManager
import app.content.serializers.ContentProcessor
import app.content.serializers.ContentRepository
import app.content.serializers.ContentStatus
import app.content.serializers.ProjectCleaner
import content.InitialContentSource
import app.storage2.StorageManager
import app.di.injection.Injector
import dependencies.get
import draftcontent.DraftContentManager
import kotlinx.serialization.json.Json
import otaservice.OtaService
import parameters.ArgsHolder
import repositories.DashboardRepository
import repositories.DashboardRepositoryImpl

/**
 * Contributes bindings only. Everything it provides becomes available once register has run.
 */
class ContentAssembly : ModuleAssembly {

    /**
     * Adds thirteen bindings in sequence. Each factory object is constructed here, when the
     * binding is registered, not when its type is later resolved.
     */
    override fun register(registry: BindingRegistry) {
        // This StateOwner instance is held in a local only to be passed as the factory for
        // ContentArchiveOpener; nothing else in this method reads it.
        val archiveOpenerFactory = StateOwner()
        registry.register(
            createdType = ContentArchiveOpener::class,
            scope = BindingScope.PROVIDER,
            tag = Unit,
            factory = archiveOpenerFactory
        )

        // The DashboardRepository lambda below resolves ContentRepository, so removing or retyping
        // this binding breaks that factory.
        registry.register(
            createdType = ContentRepository::class,
            scope = BindingScope.SINGLETON,
            tag = Unit,
            factory = ContentManagerFactory()
        )

        registry.register(
            createdType = ContentStatus::class,
            scope = BindingScope.SINGLETON,
            tag = Unit,
            factory = ContentSourceFactory()
        )

        // ProviderBindings, ConditionBindingFactory and FeatureBindings each receive 2.
        // ProjectFactory, SwitchFactory, ManagerFactory and ServiceFactory each receive 0. Keep
        // each value paired with its factory when moving registrations around.
        registry.register(
            createdType = InitialContentSource::class,
            scope = BindingScope.SINGLETON,
            tag = Unit,
            factory = ProviderBindings(2)
        )

        registry.register(
            createdType = ContentProcessor::class,
            scope = BindingScope.PROVIDER,
            tag = Unit,
            factory = ConditionBindingFactory(2)
        )

        // DashboardRepositoryImpl is built from the content property of this RunConfiguration, so
        // this singleton must be resolvable whenever a DashboardRepository is requested.
        registry.register(
            createdType = RunConfiguration::class,
            scope = BindingScope.SINGLETON,
            tag = Unit,
            factory = FeatureBindings(2)
        )

        registry.register(
            createdType = ProjectLookup::class,
            scope = BindingScope.PROVIDER,
            tag = Unit,
            factory = ProjectFactory(0)
        )

        registry.register(
            createdType = OTAManager::class,
            scope = BindingScope.PROVIDER,
            tag = Unit,
            factory = SwitchFactory(0)
        )

        registry.register(
            createdType = ContentFilter::class,
            scope = BindingScope.PROVIDER,
            tag = Unit,
            factory = ManagerFactory(0)
        )

        registry.register(
            createdType = ContentCaptureSource::class,
            scope = BindingScope.PROVIDER,
            tag = Unit,
            factory = RepositoryFactory()
        )

        registry.register(
            createdType = ContentManager::class,
            scope = BindingScope.PROVIDER,
            tag = Unit,
            factory = ContentHistoryFactory()
        )

        registry.register(
            createdType = ProjectCleaner::class,
            scope = BindingScope.PROVIDER,
            tag = Unit,
            factory = ServiceFactory(0)
        )

        // The OTA server's API, for the OTA manager and the project switcher.
        registry.register(OtaService::class, BindingScope.PROVIDER, Unit) { injector: Injector, _: ArgsHolder ->
            OtaService(injector.get<StorageManager>(), injector.get<Json>())
        }

        // The project switcher's source (the switcher page's Dashboard model resolves it).
        registry.register(DashboardRepository::class, BindingScope.PROVIDER, Unit) { injector: Injector, _: ArgsHolder ->
            DashboardRepositoryImpl(
                injector.get<OtaService>(),
                injector.get<ContentRepository>(),
                injector.get<DraftContentManager>(),
                injector.get<RunConfiguration>().content,
            )
        }
    }
}
