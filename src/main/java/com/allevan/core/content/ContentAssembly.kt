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
import registry.BindingScope
import app.content.serializers.ContentFilter
import app.content.serializers.ContentManager
import app.content.serializers.ContentProcessor
import app.content.serializers.ContentRepository
import app.content.serializers.ContentStatus
import app.content.serializers.ProjectCleaner
import content.InitialContentSource
import startup.StartupContext

/**
 * Contributes bindings only. Everything it provides becomes available once bind has run.
 */
class ContentAssembly : ModuleAssembly {

    /**
     * Nothing runs at startup for this module.
     */
    override fun start(context: StartupContext) = Unit

    /**
     * Every binding uses Unit as receiver. ContentRepository, ContentStatus, InitialContentSource
     * and RunConfiguration are SINGLETON; the rest are PROVIDER, so moving one changes how its
     * instances are shared.
     */
    override fun bind(registry: BindingRegistry) {
        val archiveOpenerFactory = StateOwner()
        registry.register(
            binding = ContentArchiveOpener::class,
            scope = BindingScope.PROVIDER,
            receiver = Unit,
            creator = archiveOpenerFactory
        )

        // The bound type is what callers resolve, whatever the creator class is called.
        registry.register(
            binding = ContentRepository::class,
            scope = BindingScope.SINGLETON,
            receiver = Unit,
            creator = ContentManagerFactory()
        )

        registry.register(
            binding = ContentStatus::class,
            scope = BindingScope.SINGLETON,
            receiver = Unit,
            creator = ContentSourceFactory()
        )

        registry.register(
            binding = InitialContentSource::class,
            scope = BindingScope.SINGLETON,
            receiver = Unit,
            creator = ProviderBindings(2)
        )

        registry.register(
            binding = ContentProcessor::class,
            scope = BindingScope.PROVIDER,
            receiver = Unit,
            creator = ConditionBindingFactory(2)
        )

        registry.register(
            binding = RunConfiguration::class,
            scope = BindingScope.SINGLETON,
            receiver = Unit,
            creator = FeatureBindings(2)
        )

        registry.register(
            binding = ProjectLookup::class,
            scope = BindingScope.PROVIDER,
            receiver = Unit,
            creator = ProjectFactory(0)
        )

        registry.register(
            binding = OTAManager::class,
            scope = BindingScope.PROVIDER,
            receiver = Unit,
            creator = SwitchFactory(0)
        )

        registry.register(
            binding = ContentFilter::class,
            scope = BindingScope.PROVIDER,
            receiver = Unit,
            creator = ManagerFactory(0)
        )

        registry.register(
            binding = ContentCaptureSource::class,
            scope = BindingScope.PROVIDER,
            receiver = Unit,
            creator = RepositoryFactory()
        )

        registry.register(
            binding = ContentManager::class,
            scope = BindingScope.PROVIDER,
            receiver = Unit,
            creator = ContentHistoryFactory()
        )

        registry.register(
            binding = ProjectCleaner::class,
            scope = BindingScope.PROVIDER,
            receiver = Unit,
            creator = ServiceFactory(0)
        )
    }
}
