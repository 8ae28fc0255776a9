package com.allevan.lorroren.widgets

import app.feature.FeatureInitializerBase
import app.widgets.resolver.WidgetCollectionLookup
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import widgetcollection.WidgetCollectionFragment
import androidx.fragment.app.Fragment as LayoutInstance

/**
 * The widget collection screen ({name, statusBarColor?, topBar?, analytics}): the content's widget
 * collection called [WidgetCollectionData.name], its header and widgets, under the screen's top bar.
 */
internal class WidgetCollectionFeature(
    private val lookup: WidgetCollectionLookup,
) : FeatureInitializerBase<WidgetCollectionData>() {

    override val featureKey: FeatureKey = key

    override fun parseParams(element: JsonElement): WidgetCollectionData =
        AppDependencies.instance().inject<Json>().decodeFromJsonElement(WidgetCollectionData.serializer(), element)

    override fun buildRedirection(data: WidgetCollectionData): RedirectionHash = RedirectionHash(key, data.name)

    /** Throws NoSuchElementException when the content has no collection of that name. */
    override fun buildLayout(data: WidgetCollectionData): LayoutInstance {
        val collection = lookup.findInstance(data.name)
            ?: throw NoSuchElementException("No widget collection ${data.name} in the content")
        return WidgetCollectionFragment(
            WidgetCollectionLayoutData(
                header = collection.header,
                widgets = collection.widgets,
                statusBarColor = data.statusBarColor,
                topBar = data.topBar,
                analytics = data.analytics,
                redirectionHash = buildRedirection(data),
            )
        )
    }

    companion object {
        /** The code names no key for the screen; chosen after the other features', to be checked against content. */
        val key = FeatureKey("LorroRen.WidgetCollection", 1)
    }
}
