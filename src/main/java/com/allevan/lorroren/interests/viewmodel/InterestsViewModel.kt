/*
 * Android ViewModel that exposes the store's state as stateFlow and holds an interactor; the store
 * itself is visible only inside the module.
 */
package com.allevan.lorroren.interests.viewmodel

import androidx.lifecycle.ViewModel
import textstyle.IKViewBuilder as InterestsInteractor
import app.interests.InterestsState
import app.store.Store
import kotlinx.coroutines.flow.Flow

public class InterestsViewModel internal constructor(
    val interactor: InterestsInteractor,
    internal val store: Store<InterestsState, InterestsAction>,
) : ViewModel() {

    val stateFlow: Flow<InterestsState> = store.state

}
