package com.allevan.lorroren.interests.viewmodel

import androidx.lifecycle.ViewModel
import app.interactor.InterestsInteractor
import app.interests.InterestsState
import app.store.Store
import kotlinx.coroutines.flow.Flow

public class InterestsViewModel internal constructor(
    private val interactor: InterestsInteractor,
    private val store: Store,
) : ViewModel() {

    /**
     * The store's state is passed through as is; this view model adds no mapping of its own.
     */
    val stateFlow: Flow<InterestsState> = store.state

}
