package com.allevan.event.scheduleItem.viewmodel

import kotlinx.serialization.Serializable

/** The schedule's narrowing toggles that are on: My Schedule (the saved items), My Interests (the chosen interests' items). */
@Serializable
enum class SelectedSchedule { MySchedule, MyInterests }
