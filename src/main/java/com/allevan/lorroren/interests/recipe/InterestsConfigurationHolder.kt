package com.allevan.lorroren.interests.recipe

import kotlinx.coroutines.flow.MutableStateFlow

/** Holds the interests configuration of the applied content; null until a content gives one. */
class InterestsConfigurationHolder {
    val configuration = MutableStateFlow<InterestsConfiguration?>(null)
}
