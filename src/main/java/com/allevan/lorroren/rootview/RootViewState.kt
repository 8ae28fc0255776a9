package com.allevan.lorroren.rootview

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import tracking.Tracker

internal class RootViewState {

    companion object {
        lateinit var tracker: Tracker

        val stateFlow = MutableStateFlow<Tracker?>(null)

        /**
         * Read-only view of stateFlow. It starts as null, which createLayout filters out.
         */
        val sharedFlow = stateFlow.asStateFlow()
    }
}
