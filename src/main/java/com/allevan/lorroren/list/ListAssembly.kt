package com.allevan.lorroren.list

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di4.ModuleAssembly
import app.favorites.FavoritesFilter
import app.favorites2.ListProvider
import app.content3.UrlParamResolver
import app.list.AnalyticsMiddleware
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.interests.interestsStorage
import com.allevan.lorroren.interests.recipe.InterestsConfigurationHolder
import com.allevan.lorroren.list.initializer.ListLayoutData
import com.allevan.lorroren.list.viewmodel.ListViewModel
import dependencies.AppDependencies
import dependencies.get
import kotlinx.coroutines.flow.combine
import parameters.ArgsHolder
import resolution.Resolution

/**
 * The generic list screen's view model, keyed by its Java class like the other view models. Its argument is the
 * screen's [ListLayoutData] (and optionally the starting [FilteringHandler.Mode]): the list provider is the
 * `ListProvider` bound under the layout's provider tag, the favourites the `FavoritesFilter` bound under its
 * favourites list name (none bound: no favourites), the filtering one handler over the list's and the
 * favourites' filtering.
 */
class ListAssembly : ModuleAssembly {

    override fun register(registry: BindingRegistry) {
        registry.register(ViewModel::class, BindingScope.PROVIDER, ListViewModel::class.java) { injector, args ->
            val data = args.values[0] as ListLayoutData
            val mode = args.values.getOrNull(1) as? FilteringHandler.Mode
                ?: if (data.favoriteConfig?.onlyFavorites == true) FilteringHandler.Mode.MY_FAVORITES else FilteringHandler.Mode.DEFAULT
            val filtering = mapOf(
                FilteringHandler.Mode.DEFAULT to data.filteringInfo,
                FilteringHandler.Mode.MY_FAVORITES to (data.favoriteConfig?.filteringInfo ?: data.filteringInfo),
            )
            @Suppress("UNCHECKED_CAST")
            val favorites = runCatching {
                Resolution.unwrap(injector.resolve(FavoritesFilter::class, data.trackingName, ArgsHolder())) as FavoritesFilter<Any>
            }.getOrNull()
            ListViewModel(
                data,
                Resolution.unwrap(injector.resolve(FilteringHandler::class, Unit, ArgsHolder(mode, filtering))) as FilteringHandler,
                injector.get<ListProvider>(data.subtitle),
                favorites,
                AnalyticsMiddleware(injector.get<AnalyticsTracker>(), data),
                AppDependencies.instance().locale,
                injector.get<InterestsConfigurationHolder>().configuration.combine(injector.get<UrlParamResolver>().projectStore.interestsStorage.interests.flow) { configuration, ids ->
                    configuration?.interests.orEmpty() to ids
                },
            )
        }
    }
}
