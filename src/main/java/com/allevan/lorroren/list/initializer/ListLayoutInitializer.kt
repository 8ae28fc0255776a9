/*
 * Turns a list feature's JSON parameters into a list screen. parseParams decodes them into
 * ListData using the Json resolved from the dependency container, and buildLayout combines that
 * data with the subclass's title, subtitle, tracking name and analytics to build a ListLayout.
 * buildRedirection is called from buildLayout with the same params. Both methods cast params to
 * ListData, so they must receive the value that parseParams returned.
 */
package com.allevan.lorroren.list.initializer

import com.allevan.lorroren.color.DefaultColors
import com.allevan.lorroren.navigation.layout.RedirectionHash
import app.serialization.JsonEncodable as JsonDecoding
import dependencies.AppDependencies.instance as dependencyContainer
import app.feature.FeatureInitializerBase
import resolution.Resolution.unwrap
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import androidx.fragment.app.Fragment as LayoutInstance
import parameters.Parameters
import screens.ListLayout
import app.list.serialization.WidgetCellLayoutComparator
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.toLayoutData as toWidgetCollectionLayout

abstract class ListLayoutInitializer : FeatureInitializerBase<Any>() {

    abstract val title: String
    abstract val trackingName: String
    abstract val subtitle: String

    /**
     * Create a correct good Analytics object
     * @param mode Mode of the list
     * @param screenName feature's screen name
     */
    abstract fun createAnalytics(mode: ListMode, screenName: String): ListLayoutData.Analytics

    final override fun parseParams(params: JsonElement): Any {
        val decodingOwner = JsonDecoding.Companion
        // Resolves the shared Json instance from the dependency container
        val json = unwrap(dependencyContainer().resolve(Json::class, Unit, Parameters(*emptyArray<Any?>()))) as Json
        return try {
            json.decodeFromJsonElement(ListData.serializer(), params)
        } catch (exception: SerializationException) {
            dependencyContainer().logger.error(
                    "JsonElement decoding of ${decodingOwner.javaClass} went wrong: ${exception.message}"
            )
            throw exception
        }
    }

    final override fun buildLayout(params: Any): LayoutInstance {
        // Any value not produced by parseParams fails here with a ClassCastException.
        val data = params as ListData
        val screenNameAnalytics = data.screenNameAnalytics
        // One statusBarStyle value is used for both the light and dark variants, and a null style
        // leaves statusBar null.
        val statusBar = data.statusBarStyle?.let { DefaultColors.StatusBar(light = it, dark = it) }
        val topbar = data.topBarData

        // Null widgetCollections gives null accessories rather than an empty list. Otherwise each
        // collection is converted to layout data and ordered by WidgetCellLayoutComparator.
        val layout = ListLayoutData(
                statusBar = statusBar,
                topBarData = topbar,
                mode = data.mode,
                collectionName = data.identifier,
                title = title,
                analytics = createAnalytics(data.mode, screenNameAnalytics.screenName),
                emptyPageData = data.emptyPage,
                filteringInfo = data.filteringInfo,
                accessories = data.widgetCollections?.map { it.toWidgetCollectionLayout() }?.sortedWith(WidgetCellLayoutComparator<Any>()),
                favoritesEditing = data.favoritesEditing,
                favoriteConfig = data.favoriteConfig,
                integratedInterests = data.integratedInterests,
                subtitle = subtitle,
                trackingName = trackingName,
                redirectionHash = buildRedirection(params)
        )
        return ListLayout(layout)
    }

    final override fun buildRedirection(params: Any): RedirectionHash {
        val data = params as ListData
        // The identifier is the same analytics screen name that buildLayout passes to
        // createAnalytics.
        return RedirectionHash(featureKey = featureKey, identifier = data.screenNameAnalytics.screenName)
    }
}
