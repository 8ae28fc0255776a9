package com.allevan.core.deferredcommand

import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
class DeferredCommandState(
    val key: DeferredCommandKey,
    val data: ByteArray? = null,
    val id: String = UUID.randomUUID().toString()
) {

    /**
     * A DeferredCommandState is equal to another if they have the same id. data is not part of
     * the equality check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        return id == (other as DeferredCommandState).id
    }

    override fun hashCode(): Int {
        // Hashes only id, matching equals.
        return id.hashCode()
    }

    override fun toString(): String {
        // id is left out of the text.
        return "DeferredCommandState(key=$key, data=${data?.contentToString()})"
    }
}
