/*
 * Holds the schedule screen's state as one immutable value that can encode itself to JSON through
 * the generated serializer.
 */
package com.allevan.event.scheduleItem.viewmodel

import com.allevan.event.data.TimedScheduleItem
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import androidx.fragment.app.Fragment as LayoutInstance
import app.serialization.JsonEncodable

/**
 * Transient fields are left out of the JSON and take their defaults on decoding, so only
 * selection, view and header survive.
 */
@Serializable
data class ScheduleState(
  @Transient
  val layout: LayoutInstance? = null,
  @Transient
  val items: List<TimedScheduleItem> = emptyList(),
  val selectedSchedule: Set<SelectedSchedule> = emptySet(),
  val selectedView: SelectedView = SelectedView.List,
  val header: ViewState.HeaderState = ViewState.HeaderState(null, null),
  @Transient
  val list: ScheduleItemsState? = null,
  @Transient
  val timeline: TimelineState? = null
) : JsonEncodable<ScheduleState> {
  override fun getSerializer(): KSerializer<ScheduleState> = serializer()

  fun hasMySchedule(): Boolean = SelectedSchedule.MySchedule in selectedSchedule
}
