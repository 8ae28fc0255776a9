/*
 * Turns the JSON parameters of the "Event.Schedule" feature into a schedule list screen and the
 * redirection hash that points to it. parseParams decodes the raw JSON into ScheduleData with the
 * Json instance taken from the app container, and buildLayout and buildRedirection then work from
 * that decoded value. buildLayout copies every field into ScheduleLayoutData, fills in defaults
 * for the optional flags, and hands the result to ScheduleListFragment. Both builders derive the
 * hash from FEATURE_KEY and the analytics screen name, so a screen and its redirection carry equal
 * hashes.
 */
package com.allevan.event.scheduleItem

import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.event.scheduleItem.viewmodel.DisplayMode
import container.Container as AppContainer
import dependencies.AppDependencies
import app.feature.FeatureInitializerBase
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import androidx.fragment.app.Fragment as LayoutInstance
import parameters.ArgsHolder
import resolution.Resolution.unwrap
import app.schedule.ui.ScheduleListFragment
import app.serialization.JsonEncodable

class ScheduleFeature : FeatureInitializerBase<ScheduleData>() {
    override val featureKey = FEATURE_KEY

    override fun parseParams(params: JsonElement): ScheduleData {
        val companion = JsonEncodable.Companion
        // Resolve the shared Json instance from the app container
        val json = unwrap(
            (AppDependencies.instance() as AppContainer).resolve(Json::class, Unit, ArgsHolder())
        ) as Json
        // A decoding failure is logged and then rethrown, so a caller never gets a partly filled
        // ScheduleData.
        try {
            return json.decodeFromJsonElement(ScheduleData.serializer(), params)
        } catch (e: SerializationException) {
            (AppDependencies.instance() as AppContainer).logger.error(
                "JsonElement decoding of ${companion.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    /**
     * Missing showEmpty becomes false and missing displayMode becomes DAILY, so the fragment
     * always gets non-null values for these two.
     */
    override fun buildLayout(params: ScheduleData): LayoutInstance {
        val layoutData = (params as ScheduleData).let {
            ScheduleLayoutData(
                id = it.id,
                enabled = it.enabled,
                title = it.title,
                subtitle = it.subtitle,
                selectedView = it.selectedView,
                filteringInfo = it.filteringInfo,
                reminders = it.reminders,
                timeline = it.timeline,
                search = it.search,
                // The widget collections' layouts (WidgetCollectionData.toLayout) wait for the widget collection view.
                widgets = it.widgetCollections,
                favoritesEditing = it.favoritesEditing,
                favoriteConfig = it.favoriteConfig,
                interests = it.interests,
                showEmpty = it.showEmpty ?: false,
                displayMode = it.displayMode ?: DisplayMode.DAILY,
                editMyInterests = it.editMyInterests,
                analytics = it.analytics,
                hash = RedirectionHash(FEATURE_KEY, it.analytics.screenName)
            )
        }
        return ScheduleListFragment(layoutData)
    }

    override fun buildRedirection(params: ScheduleData): RedirectionHash {
        // The same key and screen name used for the layout's hash, so a redirection built here
        // matches the hash of the screen buildLayout creates from the same params.
        return RedirectionHash(FEATURE_KEY, (params as ScheduleData).analytics.screenName)
    }

    companion object {
        /**
         * The feature's identity, shared by both hashes the class builds.
         */
        val FEATURE_KEY = FeatureKey("Event.Schedule", 1)
    }
}
