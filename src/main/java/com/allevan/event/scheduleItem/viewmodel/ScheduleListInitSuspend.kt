package com.allevan.event.scheduleItem.viewmodel

import av.j

/**
 * The emitted value is never read. Every reload dispatches the same LoadItems action.
 */
suspend fun ScheduleListInitSuspend(viewModel: ScheduleListViewModel) {
    // Each emission triggers a reload of the items
    viewModel.layoutState.j {
        viewModel.layoutProvider.dispatch(ScheduleAction.LoadItems)
    }
}
