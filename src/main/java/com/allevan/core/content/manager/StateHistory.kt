package com.allevan.core.content.manager

import com.allevan.core.content.recipe.ContentRecipeKey
import app.serialization.JsonEncodable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class StateHistory(
    @SerialName("_states")
    private val states: List<State> = mutableListOf(State.Created(0)),
) : JsonEncodable<StateHistory> {

    override fun jsonSerializer(): KSerializer<StateHistory> {
        return Companion.serializer()
    }

    fun latestState(): State {
        return states.last()
    }

    fun processedRecipeKeys(): Set<ContentRecipeKey>? {
        // Null when no Processed state was ever recorded. Otherwise these are the keys of the most
        // recent one.
        return states.filterIsInstance<State.Processed>().lastOrNull()?.keys
    }
}
