/*
 * Builds event content for the schedule tests. Both functions go through applyEventContent: it
 * writes the named files, has the lambda fill a fresh event database, applies the archive and
 * waits until the database supplier swaps in the new database. applyScheduleContent fills schedule
 * items, their time slots and their stages. applyUpcomingMyScheduleItem grants the notification
 * permission first, writes one item whose slot starts three hours from now, and only after the
 * content is applied adds that item to the MySchedule favourites.
 */
package testcontent

import android.Manifest
import android.app.Application
import android.content.Context
import app.entities.ScheduleItemEntity
import app.favorites.FavoritesFilter
import app.favorites.ItemIdentifiable
import app.stage.data.StageEntity
import app.timeslot2.TimeSlotEntity
import dependencies.AppDependencies
import dependencies.inject
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import org.robolectric.Shadows.shadowOf

/**
 * Applies content (Core and Event, Europe/Paris) whose event database has the schedule items Headliner (Main stage,
 * 1 June 21:00-22:30), Opening (Tent, 18:00-19:00), Closing (Main stage, 2 June 20:00), all tagged music, and
 * Workshop (Main stage, 1 June 12:00, tagged talk).
 */
fun applyScheduleContent(context: Context) = applyEventContent(context, mapOf(
    "config.json" to """{"recipes":[{"key":{"name":"Core","version":1},"enabled":true},{"key":{"name":"Event","version":1},"enabled":true}]}""",
    "core.json" to """{"timeZone":"Europe/Paris"}""",
    "event.json" to """{"timeZone":"Europe/Paris"}""",
)) { db ->
    db.scheduleItemDao().insertAll(listOf(
        ScheduleItemEntity(1, 10, 100, "Headliner", null, null, emptyList(), listOf("music"), emptyList()),
        ScheduleItemEntity(2, 11, 101, "Opening", null, null, emptyList(), listOf("music"), emptyList()),
        ScheduleItemEntity(3, 12, 100, "Closing", null, null, emptyList(), listOf("music"), emptyList()),
        ScheduleItemEntity(4, 13, 100, "Workshop", null, null, emptyList(), listOf("talk"), emptyList()),
    ))
    // Slot times carry +02:00, the Paris summer offset, so 21:00+02:00 reads as 21:00 in the
    // content's Europe/Paris zone; the slots for Closing and Workshop have a null end.
    db.syncDao().publishItems(arrayListOf(
        TimeSlotEntity(1, 1, "2025-06-01T00:00:00+02:00", "2025-06-01T21:00:00+02:00", "2025-06-01T22:30:00+02:00"),
        TimeSlotEntity(2, 2, "2025-06-01T00:00:00+02:00", "2025-06-01T18:00:00+02:00", "2025-06-01T19:00:00+02:00"),
        TimeSlotEntity(3, 3, "2025-06-02T00:00:00+02:00", "2025-06-02T20:00:00+02:00", null),
        TimeSlotEntity(4, 4, "2025-06-01T00:00:00+02:00", "2025-06-01T12:00:00+02:00", null),
    ))
    // These stage ids are the third argument of the schedule items above: Headliner, Closing and
    // Workshop point at 100 (Main stage), and Opening at 101 (Tent).
    db.stageDao().insertAll(arrayListOf(
        StageEntity(100, 1, "Main stage", null, null, emptyList(), emptyList()),
        StageEntity(101, 2, "Tent", null, null, emptyList(), emptyList()),
    ))
}

/**
 * With the notification permission granted, applies content with [eventJson] whose event database has one schedule
 * item (1, Headliner) starting in three hours, and saves it to My Schedule.
 */
fun applyUpcomingMyScheduleItem(context: Context, eventJson: String) {
    // Robolectric's shadow grants POST_NOTIFICATIONS to the application before any content is
    // applied.
    shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    applyEventContent(context, mapOf("config.json" to EVENT_CONFIG, "event.json" to eventJson)) { db ->
        db.scheduleItemDao().insertAll(listOf(ScheduleItemEntity(1, 10, null, "Headliner", null, null, emptyList(), emptyList(), emptyList())))
        // XXX writes the offset as +02:00, in the same form as the fixed slots in
        // applyScheduleContent.
        val format = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")
        // Taken from the clock, so the start always lies three hours after the run; a run at 10:15
        // in summer gives 13:15 with offset +02:00.
        val start = ZonedDateTime.now(ZoneId.of("Europe/Paris")).plusHours(3)
        // The start goes into both time fields, and the end is null.
        db.syncDao().publishItems(arrayListOf(TimeSlotEntity(1, 1, start.format(format), start.format(format), null)))
    }
    // The binding is FavoritesFilter<*>, so it is cast to Long ids; this runs only after
    // applyEventContent has returned, once the new database is in place.
    @Suppress("UNCHECKED_CAST")
    (AppDependencies.instance().inject<FavoritesFilter<*>>("MySchedule") as FavoritesFilter<Long>).addItem(object : ItemIdentifiable<Long> { override val itemId = 1L })
}
