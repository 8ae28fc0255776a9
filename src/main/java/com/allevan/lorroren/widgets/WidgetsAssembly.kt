package com.allevan.lorroren.widgets

import app.di4.ModuleAssembly
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di2.ScreenBase
import app.di2.SingletonBinding as WidgetCollectionFactoryRef
import app.di2.ProviderWithDependencyBinding as WidgetCollectionResolverFactoryRef
import app.widgets.resolver.DefaultWidgetResolver
import app.widgets.resolver.WidgetCollectionLookup
import app.widgets.resolver.WidgetResolver
import app.ui.widgets.ViewWidget
import com.allevan.lorroren.widgets.initializer.TitleSubtitleWidgetParameters
import com.allevan.lorroren.widgets.kinds.TextWidget
import com.allevan.lorroren.widgets.kinds.SettingWidget
import com.allevan.lorroren.widgets.kinds.TextOnImageWidget
import com.allevan.lorroren.widgets.initializer.TextOnImageWidgetParameters
import com.allevan.lorroren.widgets.initializer.SettingWidgetParameters
import com.allevan.lorroren.widgets.kinds.TitleSubtitleWidget
import widgetbinding.registerWidget
import providers.RecipesOverrideProviderRef
import com.allevan.lorroren.widgets.WidgetCollectionRecipeOverride as RecipeOverride
import widgetfactories.BannerWidgetFactoryRef
import widgetfactories.CarouselWidgetFactoryRef
import widgetfactories.CounterWidgetFactoryRef
import widgetfactories.ImageWidgetFactoryRef
import widgetfactories.TextWidgetFactoryRef
import app.widget.image.ImageWidget
import ads.CardAdWidget
import com.allevan.lorroren.widgets.initializer.CardAdWidgetLayoutParameters
import app.dorlalor.widgets.FullWidthImageWidget
import app.counter.widget.TitleCounterWidgetLayout as CounterWidget
import com.allevan.lorroren.widgets.initializer.FullWidthImageWidgetParameters
import app.banner.BannerWidget
import app.carousel.CarouselWidget
import jaltavia.JaltaViaWidget
import com.allevan.lorroren.widgets.initializer.JaltaViaWidgetParameters
import app.cardbinding.ImageCollectionWidget
import cardcollection.CardCollectionWidget
import com.allevan.lorroren.widgets.initializer.CardCollectionWidgetParameters
import com.allevan.lorroren.widgets.initializer.ImageCollectionWidgetParameters
import app.accountsummary.AccountSummaryWidgetLayout
import draremex.AccountProfileWidgetLayout
import com.allevan.lorroren.widgets.kinds.UnregisteredAccountWidget
import com.allevan.lorroren.widgets.initializer.AccountSummaryWidgetParameters
import com.allevan.lorroren.widgets.initializer.AccountProfileWidgetParameters
import com.allevan.lorroren.widgets.initializer.UnregisteredDrareMexParameters
import features.registerFeature
import dependencies.get

/**
 * Wires the widget collection module: screen factory, recipe providers, resolvers, route bindings,
 * and one factory per widget or initializer key.
 */
class WidgetsAssembly : ModuleAssembly {
    /**
     * No setup happens before assemble; every binding comes from assemble.
     */

    /**
     * Each registration pairs a scope, a driver tag and a key type; Unit is the tag wherever a key
     * type has just one binding here.
     */
    override fun register(registry: BindingRegistry) {
        // This is the only SINGLETON here, so one screen factory instance is shared; every other
        // binding is a PROVIDER.
        registry.register(
            ScreenBase::class,
            BindingScope.SINGLETON,
            Unit,
            WidgetCollectionFactoryRef(),
        )
        // RecipeSource and RecipeOverride are told apart by the "recipe" and "recipeOverride"
        // tags; a lookup has to pass the same string.
        registry.register(WidgetCollectionRecipe::class, BindingScope.PROVIDER, "recipe") { injector, _ ->
            WidgetCollectionRecipe(injector.get<ScreenBase>().collections)
        }
        registry.register(
            RecipeOverride::class,
            BindingScope.PROVIDER,
            "recipeOverride",
            RecipesOverrideProviderRef(1),
        )
        registry.register(WidgetResolver::class, BindingScope.PROVIDER, Unit) { injector, _ ->
            DefaultWidgetResolver(injector)
        }
        registry.register(
            WidgetCollectionLookup::class,
            BindingScope.PROVIDER,
            Unit,
            WidgetCollectionResolverFactoryRef(),
        )
        // Waits for classes of another version: WidgetCollectionScreen and RouteListFactoryRef exist nowhere;
        // the screen's WidgetCollectionViewModel takes no arguments (the fragment makes it by the default
        // factory); app.di2.RouteFactoryRef builds a RouteWidget from a RouteController and an
        // AggregateMetricsService (none of the three exists) and has no constructor without arguments, and this
        // package has no WidgetCollectionCell (the row cell of the lists has no feature key), so the
        // feature line can't name WidgetCollectionFeature, registered below. Of the widgetkit.* kinds,
        // Text, Image, Carousel and Banner are this version's kinds of those names, and Counter its title
        // counter (app.counter.widget): restored. Header, Summary, List, Map, Button, Video, Grid, Schedule, Web, Spacer, Title, News,
        // Social and the three initializers have no widget kind here (the built kinds are listed below
        // under their LorroRen.Widget.* keys), and their factories exist nowhere.
        // // Tagged by the WidgetCollectionScreen Java class instead of a string or Unit; the route
        // // list factory is wrapped in BindProviderAdapter rather than bound directly.
        // registry.register(
        //     scope = BindingScope.PROVIDER,
        //     driverTag = WidgetCollectionScreen::class.java,
        //     keyType = s0_2::class,
        //     binding = BindProviderAdapter(
        //         bindingRef = RouteListFactoryRef(1),
        //     ),
        // )
        // // Makes the collection reachable as a feature under WidgetCollectionCell.featureKey, with
        // // RouteFactoryRef as the bound factory.
        // registerFeature(registry = registry, key = WidgetCollectionCell.featureKey, to = RouteFactoryRef())
        // // One initializer per widget key
        // registerWidget(
        //     registry = registry,
        //     key = HeaderWidget.key,
        //     to = WidgetInitializerFactoryRef(),
        // )
        // registerWidget(
        //     registry = registry,
        //     key = SummaryWidget.key,
        //     to = SummaryWidgetFactoryRef(),
        // )
        // registerWidget(
        //     registry = registry,
        //     key = ListWidget.key,
        //     to = ListWidgetFactoryRef(),
        // )
        // registerWidget(
        //     registry = registry,
        //     key = MapWidget.key,
        //     to = MapWidgetFactoryRef(),
        // )
        // registerWidget(
        //     registry = registry,
        //     key = ButtonWidget.key,
        //     to = ButtonWidgetFactoryRef(),
        // )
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
        // // Initializer keys go through registerWidget as well, in the same key space as the
        // // widgets.
        // registerWidget(
        //     registry = registry,
        //     key = FirstInitializer.key,
        //     to = FirstInitializerFactoryRef(0),
        // )
        // registerWidget(
        //     registry = registry,
        //     key = SecondInitializer.key,
        //     to = SecondInitializerFactoryRef(),
        // )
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
        // registerWidget(
        //     registry = registry,
        //     key = ThirdInitializer.key,
        //     to = WidgetCollectionContextFactoryRef(0),
        // )
        // registerWidget(
        //     registry = registry,
        //     key = VideoWidget.key,
        //     to = VideoWidgetFactoryRef(0),
        // )
        // registerWidget(
        //     registry = registry,
        //     key = GridWidget.key,
        //     to = GridWidgetFactoryRef(0),
        // )
        registerWidget(
            registry = registry,
            key = BannerWidget.key,
            to = BannerWidgetFactoryRef(0),
        )
        // registerWidget(
        //     registry = registry,
        //     key = ScheduleWidget.key,
        //     to = ScheduleWidgetFactoryRef(0),
        // )
        // registerWidget(
        //     registry = registry,
        //     key = WebWidget.key,
        //     to = WebWidgetFactoryRef(),
        // )
        // registerWidget(
        //     registry = registry,
        //     key = SpacerWidget.key,
        //     to = SpacerWidgetFactoryRef(),
        // )
        // registerWidget(
        //     registry = registry,
        //     key = TitleWidget.key,
        //     to = TitleWidgetFactoryRef(),
        // )
        // registerWidget(
        //     registry = registry,
        //     key = NewsWidget.key,
        //     to = NewsWidgetFactoryRef(),
        // )
        // registerWidget(
        //     registry = registry,
        //     key = SocialWidget.key,
        //     to = SocialWidgetFactoryRef(),
        // )
        // The widget collection screen, under the feature key chosen for it.
        registry.registerFeature(WidgetCollectionFeature.key) { WidgetCollectionFeature(it.get()) }
        // The widget kinds built so far, each under the key the content names it by.
        registerWidget(registry, TitleSubtitleWidget.key) {
            ViewWidget(TitleSubtitleWidget.key, TitleSubtitleWidgetParameters.serializer(), ::TitleSubtitleWidget)
        }
        registerWidget(registry, SettingWidget.key) { ViewWidget(SettingWidget.key, SettingWidgetParameters.serializer(), ::SettingWidget) }
        registerWidget(registry, TextOnImageWidget.key) {
            ViewWidget(TextOnImageWidget.key, TextOnImageWidgetParameters.serializer(), ::TextOnImageWidget)
        }
        registerWidget(registry, FullWidthImageWidget.key) {
            ViewWidget(FullWidthImageWidget.key, FullWidthImageWidgetParameters.serializer(), ::FullWidthImageWidget)
        }
        registerWidget(registry, JaltaViaWidget.key) {
            ViewWidget(JaltaViaWidget.key, JaltaViaWidgetParameters.serializer(), ::JaltaViaWidget)
        }
        registerWidget(registry, ImageCollectionWidget.key) {
            ViewWidget(ImageCollectionWidget.key, ImageCollectionWidgetParameters.serializer(), ::ImageCollectionWidget)
        }
        registerWidget(registry, CardCollectionWidget.key) {
            ViewWidget(CardCollectionWidget.key, CardCollectionWidgetParameters.serializer(), ::CardCollectionWidget)
        }
        registerWidget(registry, AccountSummaryWidgetLayout.key) {
            ViewWidget(AccountSummaryWidgetLayout.key, AccountSummaryWidgetParameters.serializer(), ::AccountSummaryWidgetLayout)
        }
        registerWidget(registry, AccountProfileWidgetLayout.key) {
            ViewWidget(AccountProfileWidgetLayout.key, AccountProfileWidgetParameters.serializer(), ::AccountProfileWidgetLayout)
        }
        registerWidget(registry, UnregisteredAccountWidget.key) {
            ViewWidget(UnregisteredAccountWidget.key, UnregisteredDrareMexParameters.serializer(), ::UnregisteredAccountWidget)
        }
        registerWidget(registry, CardAdWidget.key) {
            ViewWidget(CardAdWidget.key, CardAdWidgetLayoutParameters.serializer(), ::CardAdWidget)
        }
    }
}
