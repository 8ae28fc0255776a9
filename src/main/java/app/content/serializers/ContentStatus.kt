package app.content.serializers

import av.b1_2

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
    val statusFlow: b1_2
}
