package com.allevan.event.activity

import app.favorites2.ListProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import suppliers.DatabaseSupplier

/**
 * The event database's activities as list provider elements (`ListProvider.Activities`, the My Activities list):
 * the activity id (the MyActivities favourites' id), its order, name, subtitle, tags and first photo.
 */
class ActivitiesListFunction(
    private val database: DatabaseSupplier,
) {
    /** Suspends until an event database is there, then reads its activities once. */
    suspend operator fun invoke(): List<ListProvider.Element> {
        val db = database.get().filterNotNull().first()
        return withContext(Dispatchers.IO) {
            db.contentDao().getAll().map {
                ListProvider.Element(
                    id = it.id,
                    order = it.activityOrder,
                    title = it.name,
                    subtitle = it.subtitle,
                    tags = it.tags,
                    image = it.photos.firstOrNull(),
                )
            }
        }
    }
}
