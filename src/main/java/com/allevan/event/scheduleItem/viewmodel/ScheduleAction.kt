/*
 * Defines the closed set of actions for the schedule screen's view model: system events for screen
 * load, loading and data updates, and user taps grouped under User. Because the hierarchy is
 * sealed, a when over ScheduleAction can be exhaustive. Every subclass except ScreenLoaded is
 * annotated for kotlinx.serialization.
 */
package com.allevan.event.scheduleItem.viewmodel

import com.allevan.event.data.TimedScheduleItem
import java.time.ZonedDateTime
import kotlinx.serialization.Serializable
import serializers.ZonedDateTimeSerializer
import androidx.fragment.app.Fragment as LayoutInstance

@Serializable
sealed class ScheduleAction {
    data class ScreenLoaded(val layout: LayoutInstance) : ScheduleAction()
    @Serializable data object LoadDatePicker : ScheduleAction()
    @Serializable data object LoadItems : ScheduleAction()
    @Serializable data class LoadContent(val purge: Boolean) : ScheduleAction()
    @Serializable data class LoadedItemsFromDatabase(val items: List<TimedScheduleItem>) : ScheduleAction()
    @Serializable data class MyScheduleIdsUpdated(val ids: Set<Long>) : ScheduleAction()
    @Serializable data class InterestsUpdated(val interests: Set<String>) : ScheduleAction()

    // Actions triggered by the user.
    object User {
        /**
         * User is a plain object that only groups these classes. Each one still extends
         * ScheduleAction directly, so a when branch names it as ScheduleAction.User.X.
         */
        @Serializable
        data class TappedAddToMySchedule(
            val scheduleItemId: Long,
            val itemName: String,
            @Serializable(ZonedDateTimeSerializer::class) val startDateTime: ZonedDateTime?,
        ) : ScheduleAction()

        /**
         * kotlinx.serialization has no built-in serializer for java.time types, so each
         * ZonedDateTime field names ZonedDateTimeSerializer.
         */
        @Serializable
        data class TappedDay(
            @Serializable(ZonedDateTimeSerializer::class) val date: ZonedDateTime,
        ) : ScheduleAction()

        @Serializable
        data object TappedEditMyInterests : ScheduleAction()

        @Serializable
        data class TappedMyInterests(val selected: Boolean) : ScheduleAction()

        @Serializable
        data class TappedMySchedule(val selected: Boolean) : ScheduleAction()

        @Serializable
        data class TappedNext(
            @Serializable(ZonedDateTimeSerializer::class) val date: ZonedDateTime,
        ) : ScheduleAction()

        /**
         * startDateTime is nullable here and in TappedAddToMySchedule, so these actions can be
         * built for items with no start time.
         */
        @Serializable
        data class TappedRemoveFromMySchedule(
            val scheduleItemId: Long,
            val itemName: String,
            @Serializable(ZonedDateTimeSerializer::class) val startDateTime: ZonedDateTime?,
        ) : ScheduleAction()

        @Serializable
        data class TappedScheduleItem(
            val scheduleItemId: Long,
        ) : ScheduleAction()

        @Serializable
        data object TappedScheduleReminders : ScheduleAction()

        @Serializable
        data object TappedSearch : ScheduleAction()

        @Serializable
        data class ViewSelected(val selectedView: SelectedView) : ScheduleAction()
    }
}
