/*
 * Holds serializable header state, an optional top bar plus an optional date picker, nested in
 * ViewState.
 */
package com.allevan.event.scheduleItem.viewmodel

import com.allevan.lorroren.topbar.TopBarState
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import serializers.ZonedDateTimeSerializer
import java.time.ZonedDateTime

class ViewState {

    @Serializable
    data class HeaderState(
        val topBar: TopBarState<ScheduleAction>? = null,
        val datePicker: DatePickerState? = null
    )

    /**
     * dates is Transient, so decoding restores it as an empty list; selectedDate is encoded
     * through ZonedDateTimeSerializer.
     */
    @Serializable
    data class DatePickerState(
        @Transient val dates: List<ZonedDateTime> = emptyList(),
        val selectedDate: @Serializable(with = ZonedDateTimeSerializer::class) ZonedDateTime,
        val displayMode: DisplayMode,
    )

}
