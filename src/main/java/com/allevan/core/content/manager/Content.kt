/*
 * Describes one content archive with its version, schema, project, optional type and a history of
 * states. Equality and hashing use only version, schema, project and type, so the archive and
 * state history do not affect set membership. The recipe and timestamp properties are derived from
 * the recorded states.
 */
package com.allevan.core.content.manager

import com.allevan.core.content.archive.ContentArchive
import com.allevan.core.content.ota.OTAContent
import com.allevan.core.content.recipe.ContentRecipeInfo
import com.allevan.core.content.recipe.ContentRecipeKey
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
data class Content(
        val archive: ContentArchive,
        val version: Int,
        val schema: Int,
        val project: String,
        val type: OTAContent.Type? = null,
        val stateHistory: StateHistory = StateHistory(),
) : JsonEncodable<Content> {
    override fun getSerializer(): KSerializer<Content> {
        return serializer()
    }

    /**
     * Appends only when the new state's class differs from the latest state's class, so a repeat
     * of the same kind is dropped, whatever its fields.
     */
    fun recordState(state: State) {
        val latestState = stateHistory.state
        if (state::class != latestState::class) {
            stateHistory.states.add(state)
        }
    }

    /**
     * Uses the earliest Opened state; it is an empty set when no Opened state was recorded.
     */
    val recipeInfos: Set<ContentRecipeInfo>
        get() =
                stateHistory.states
                        .filterIsInstance<State.Opened>()
                        .firstOrNull()
                        ?.recipeInfos
                        .orEmpty()

    /** When the content was created: the time of its first recorded state. */
    val timestamp get() = stateHistory.states.first().timestamp

    val recipeKeys: Set<ContentRecipeKey> get() = stateHistory.processedRecipeKeys.orEmpty()

    /**
     * archive and stateHistory are left out, so two contents at different states still compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is Content &&
                version == other.version &&
                schema == other.schema &&
                project == other.project &&
                type == other.type
    }

    /**
     * Combines the same four fields that equals uses with a factor of 31, so equal contents hash
     * alike; a null type adds 0.
     */
    override fun hashCode(): Int {
        var result = version
        result = 31 * result + schema
        result = 31 * result + project.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    /**
     * The archive, project and current state are shown; version, schema and type are not.
     */
    override fun toString() =
            "Content(archive=$archive, project='$project', currentState=${stateHistory.state})"
}
