/*
 * Sets up a generic list layout as version 2 of the "Event.ActivitiesList" key, the same key that
 * ActivitiesListFeature registers as version 1. It supplies a fixed title, subtitle, tracking name
 * and analytics.
 */
package com.allevan.event.activity

import com.allevan.lorroren.list.initializer.ListLayoutData
import com.allevan.lorroren.list.initializer.ListLayoutInitializer
import com.allevan.lorroren.list.initializer.ListMode
import com.allevan.lorroren.navigation.feature.info.FeatureKey

/**
 * Implementation of the feature **Event.ActivitiesList** (version 2) backed by the list provider **ListProvider.Activities**.
 *
 */
class MyActivitiesListProvider : ListLayoutInitializer() {

    companion object {
        val FEATURE_KEY = FeatureKey("Event.ActivitiesList", version = 2)
    }

    override val subtitle = "ListProvider.Activities"

    override val featureKey = FEATURE_KEY

    override val trackingName = "MyActivities"

    override val title = "activityId"

    /**
     * The result does not depend on listMode. Only screenName varies, and the category and the
     * favorites add and remove event names stay fixed.
     */
    override fun createAnalytics(listMode: ListMode, screenName: String): ListLayoutData.Analytics {
        return ListLayoutData.Analytics(
            screenName = screenName,
            screenCategory = "activities_list",
            addToFavoritesEventName = "my_activities/add",
            removeFromFavoritesEventName = "my_activities/remove"
        )
    }
}
