package com.allevan.lorroren.commands

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow body that never emits; it suspends until the collecting coroutine is cancelled.
 */
internal val presentAppStoreExecuteWith: suspend FlowCollector<Boolean>.() -> Unit = {
    awaitCancellation()
}
