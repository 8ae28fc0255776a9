package com.allevan.core.conditions

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * params may be left out and then decodes as null; fallback has no default, so every serialized
 * condition must carry it.
 */
@Serializable
data class ConditionInfo(
    val key: Key,
    val params: JsonElement? = null,
    val fallback: Boolean,
) {
    /**
     * Identifies a condition evaluator; evaluators are registered under their key.
     */
    @Serializable
    data class Key(
        /**
         * A logical name representing the condition like "Core.MetadataQuery".
         */
        val name: String,
        @Required val version: Int = 1,
    )
}
