package com.allevan.lorroren.widgets

import androidx.lifecycle.s0_2
import app.di4.ModuleAssembly
import app.lorroren.di.BindProviderAdapter
import com.allevan.lorroren.widgets.initializer.FirstInitializer
import com.allevan.lorroren.widgets.initializer.SecondInitializer
import com.allevan.lorroren.widgets.initializer.ThirdInitializer
import feature.registerFeature
import providers.RecipesOverrideProviderRef
import app.di2.RouteListFactoryRef
import recipe.RecipeOverride
import recipe.RecipeSource
import app.di.registry.BindingRegistry
import registry.BindingScope
import app.widgets.resolver.WidgetCollectionLookup
import app.widgets.resolver.WidgetResolver
import screen.WidgetCollectionScreen
import setup.SetupContext
import widgetfactories.BannerWidgetFactoryRef
import widgetfactories.ButtonWidgetFactoryRef
import widgetfactories.CarouselWidgetFactoryRef
import widgetfactories.CounterWidgetFactoryRef
import widgetfactories.FirstInitializerFactoryRef
import widgetfactories.GridWidgetFactoryRef
import widgetfactories.ImageWidgetFactoryRef
import widgetfactories.ListWidgetFactoryRef
import widgetfactories.MapWidgetFactoryRef
import widgetfactories.NewsWidgetFactoryRef
import widgetfactories.RecipesProviderRef
import widgetfactories.ResolverRef
import app.di2.RouteFactoryRef
import widgetfactories.ScheduleWidgetFactoryRef
import app.di2.ScreenBase
import widgetfactories.SecondInitializerFactoryRef
import widgetfactories.SocialWidgetFactoryRef
import widgetfactories.SpacerWidgetFactoryRef
import widgetfactories.SummaryWidgetFactoryRef
import widgetfactories.TextWidgetFactoryRef
import widgetfactories.TitleWidgetFactoryRef
import widgetfactories.VideoWidgetFactoryRef
import widgetfactories.WebWidgetFactoryRef
import app.di2.WidgetCollectionContextFactoryRef
import app.di2.WidgetCollectionFactoryRef
import app.di2.WidgetCollectionResolverFactoryRef
import app.di2.WidgetInitializerFactoryRef
import widgetkit.BannerWidget
import widgetkit.ButtonWidget
import widgetkit.CarouselWidget
import widgetkit.CounterWidget
import widgetkit.GridWidget
import widgetkit.HeaderWidget
import widgetkit.ImageWidget
import widgetkit.ListWidget
import widgetkit.MapWidget
import widgetkit.NewsWidget
import widgetkit.ScheduleWidget
import widgetkit.SocialWidget
import widgetkit.SpacerWidget
import widgetkit.SummaryWidget
import widgetkit.TextWidget
import widgetkit.TitleWidget
import widgetkit.VideoWidget
import widgetkit.WebWidget
import widgetkit.registerWidget

/**
 * Wires the widget collection module: screen factory, recipe providers, resolvers, route bindings,
 * and one factory per widget or initializer key.
 */
class WidgetsAssembly : ModuleAssembly {
    /**
     * No setup happens before assemble; every binding comes from assemble.
     */
    override fun prepare(context: SetupContext) {
    }

    /**
     * Each registration pairs a scope, a driver tag and a key type; Unit is the tag wherever a key
     * type has just one binding here.
     */
    override fun assemble(registry: BindingRegistry) {
        // This is the only SINGLETON here, so one screen factory instance is shared; every other
        // binding is a PROVIDER.
        registry.register(
            scope = BindingScope.SINGLETON,
            driverTag = Unit,
            keyType = ScreenBase::class,
            binding = WidgetCollectionFactoryRef(),
        )
        // RecipeSource and RecipeOverride are told apart by the "recipe" and "recipeOverride"
        // tags; a lookup has to pass the same string.
        registry.register(
            scope = BindingScope.PROVIDER,
            driverTag = "recipe",
            keyType = RecipeSource::class,
            binding = RecipesProviderRef(0),
        )
        registry.register(
            scope = BindingScope.PROVIDER,
            driverTag = "recipeOverride",
            keyType = RecipeOverride::class,
            binding = RecipesOverrideProviderRef(1),
        )
        registry.register(
            scope = BindingScope.PROVIDER,
            driverTag = Unit,
            keyType = WidgetResolver::class,
            binding = ResolverRef(),
        )
        registry.register(
            scope = BindingScope.PROVIDER,
            driverTag = Unit,
            keyType = WidgetCollectionLookup::class,
            binding = WidgetCollectionResolverFactoryRef(),
        )
        // Tagged by the WidgetCollectionScreen Java class instead of a string or Unit; the route
        // list factory is wrapped in BindProviderAdapter rather than bound directly.
        registry.register(
            scope = BindingScope.PROVIDER,
            driverTag = WidgetCollectionScreen::class.java,
            keyType = s0_2::class,
            binding = BindProviderAdapter(
                bindingRef = RouteListFactoryRef(1),
            ),
        )
        // Makes the collection reachable as a feature under WidgetCollectionCell.featureKey, with
        // RouteFactoryRef as the bound factory.
        registerFeature(registry = registry, key = WidgetCollectionCell.featureKey, to = RouteFactoryRef())
        // One initializer per widget key
        registerWidget(
            registry = registry,
            key = HeaderWidget.key,
            to = WidgetInitializerFactoryRef(),
        )
        registerWidget(
            registry = registry,
            key = SummaryWidget.key,
            to = SummaryWidgetFactoryRef(),
        )
        registerWidget(
            registry = registry,
            key = ListWidget.key,
            to = ListWidgetFactoryRef(),
        )
        registerWidget(
            registry = registry,
            key = MapWidget.key,
            to = MapWidgetFactoryRef(),
        )
        registerWidget(
            registry = registry,
            key = ButtonWidget.key,
            to = ButtonWidgetFactoryRef(),
        )
        registerWidget(
            registry = registry,
            key = TextWidget.key,
            to = TextWidgetFactoryRef(),
        )
        registerWidget(
            registry = registry,
            key = ImageWidget.key,
            to = ImageWidgetFactoryRef(),
        )
        // Initializer keys go through registerWidget as well, in the same key space as the
        // widgets.
        registerWidget(
            registry = registry,
            key = FirstInitializer.key,
            to = FirstInitializerFactoryRef(0),
        )
        registerWidget(
            registry = registry,
            key = SecondInitializer.key,
            to = SecondInitializerFactoryRef(),
        )
        registerWidget(
            registry = registry,
            key = CounterWidget.key,
            to = CounterWidgetFactoryRef(0),
        )
        registerWidget(
            registry = registry,
            key = CarouselWidget.key,
            to = CarouselWidgetFactoryRef(),
        )
        registerWidget(
            registry = registry,
            key = ThirdInitializer.key,
            to = WidgetCollectionContextFactoryRef(0),
        )
        registerWidget(
            registry = registry,
            key = VideoWidget.key,
            to = VideoWidgetFactoryRef(0),
        )
        registerWidget(
            registry = registry,
            key = GridWidget.key,
            to = GridWidgetFactoryRef(0),
        )
        registerWidget(
            registry = registry,
            key = BannerWidget.key,
            to = BannerWidgetFactoryRef(0),
        )
        registerWidget(
            registry = registry,
            key = ScheduleWidget.key,
            to = ScheduleWidgetFactoryRef(0),
        )
        registerWidget(
            registry = registry,
            key = WebWidget.key,
            to = WebWidgetFactoryRef(),
        )
        registerWidget(
            registry = registry,
            key = SpacerWidget.key,
            to = SpacerWidgetFactoryRef(),
        )
        registerWidget(
            registry = registry,
            key = TitleWidget.key,
            to = TitleWidgetFactoryRef(),
        )
        registerWidget(
            registry = registry,
            key = NewsWidget.key,
            to = NewsWidgetFactoryRef(),
        )
        registerWidget(
            registry = registry,
            key = SocialWidget.key,
            to = SocialWidgetFactoryRef(),
        )
    }
}
