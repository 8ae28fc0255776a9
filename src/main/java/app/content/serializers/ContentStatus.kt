package app.content.serializers

import kotlinx.coroutines.flow.StateFlow

/**
 * Pairs a state holder with the name that identifies it.
 */
interface ContentStatus {
    /**
     * The name defining the state.
     */
    val name: String

    /**
     * The state holder.
     */
    val statusFlow: StateFlow<*>
}
