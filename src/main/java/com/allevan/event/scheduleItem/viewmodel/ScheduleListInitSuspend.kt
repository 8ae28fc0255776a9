package com.allevan.event.scheduleItem.viewmodel

import kotlinx.coroutines.flow.collect

/**
 * The emitted value is never read. Every reload dispatches the same LoadItems action.
 */
suspend fun ScheduleListInitSuspend(viewModel: ScheduleListViewModel) {
    // Each emission triggers a reload of the items
    viewModel.layout.collect {
        viewModel.layoutProvider.dispatch(ScheduleAction.LoadItems)
    }
}
