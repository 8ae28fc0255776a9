package com.allevan.lorroren.rootview

import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class RootViewState {

    /** Sets the root fragment (null clears it, as on a fresh start of the activity). */
    fun interceptEvent(rootFragment: Fragment?) {
        stateFlow.value = rootFragment
    }

    companion object {
        /** The root view's own back dispatcher; when it has enabled callbacks it handles back first. */
        @JvmField
        var tracker: OnBackPressedDispatcher? = null

        val backPressedCallback: OnBackPressedDispatcher?
            get() = tracker

        @JvmField
        val stateFlow = MutableStateFlow<Fragment?>(null)

        /**
         * Read-only view of stateFlow. It starts as null, which createLayout filters out.
         */
        val sharedFlow = stateFlow.asStateFlow()
    }
}
