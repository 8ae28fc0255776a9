/*
 * Holds an ordered, serializable list of states, which starts with State.Created(0) by default,
 * and derives the current state and the latest processed recipe keys from that list.
 */
package com.allevan.core.content.manager

import com.allevan.core.content.recipe.ContentRecipeKey
import app.serialization.JsonEncodable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class StateHistory(
    @SerialName("_states")
    val states: MutableList<State> = mutableListOf(State.Created(0)),
) : JsonEncodable<StateHistory> {

    override fun getSerializer(): KSerializer<StateHistory> {
        return serializer()
    }

    val state: State get() = latestState()

    val processedRecipeKeys: Set<ContentRecipeKey>? get() = processedRecipeKeys()

    fun latestState(): State {
        return states.last()
    }

    fun processedRecipeKeys(): Set<ContentRecipeKey>? {
        // Returns null when no Processed state exists, and otherwise only the keys of the last
        // Processed entry.
        return states.filterIsInstance<State.Processed>().lastOrNull()?.keys
    }
}
