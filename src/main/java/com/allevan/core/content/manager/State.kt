/*
 * Content states form a sealed, serializable hierarchy in which each subclass is written with its
 * SerialName as the type discriminator, so renaming one breaks decoding of stored histories. The
 * processor records Opening, Processing and Applying before each step, then the matching success
 * or Failed state, and Cleaned last.
 */
package com.allevan.core.content.manager

import com.allevan.core.content.recipe.ContentRecipeInfo
import com.allevan.core.content.recipe.ContentRecipeKey
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** A step of a content's life, recorded in its [StateHistory] with the time it was reached (epoch milliseconds). */
@Serializable
sealed class State {
    /**
     * Each subclass defaults this to the clock when the object is built; decoding restores the
     * stored value instead.
     */
    abstract val time: Long

    /**
     * Derived on each read and never serialized; a time of 1500 gives an Instant 1.5 seconds after
     * the epoch.
     */
    val timestamp: Instant get() = Instant.ofEpochMilli(time)

    @Serializable @SerialName("created")
    data class Created(val attempt: Int = 0, override val time: Long = System.currentTimeMillis()) : State()

    @Serializable @SerialName("opening")
    data class Opening(override val time: Long = System.currentTimeMillis()) : State()

    /**
     * Open fills this only from the recipes that config.json marks enabled.
     */
    @Serializable @SerialName("opened")
    data class Opened(val recipeInfos: Set<ContentRecipeInfo>, override val time: Long = System.currentTimeMillis()) : State()

    @Serializable @SerialName("openingFailed")
    data class OpeningFailed(val reason: String? = null, override val time: Long = System.currentTimeMillis()) : State()

    @Serializable @SerialName("processing")
    data class Processing(override val time: Long = System.currentTimeMillis()) : State()

    /**
     * Only recipes whose JSON file the unpacked content holds; empty when none were asked for.
     */
    @Serializable @SerialName("processed")
    data class Processed(val keys: Set<ContentRecipeKey>, override val time: Long = System.currentTimeMillis()) : State()

    @Serializable @SerialName("processingFailed")
    data class ProcessingFailed(val reason: String? = null, override val time: Long = System.currentTimeMillis()) : State()

    @Serializable @SerialName("applying")
    data class Applying(override val time: Long = System.currentTimeMillis()) : State()

    @Serializable @SerialName("applied")
    data class Applied(override val time: Long = System.currentTimeMillis()) : State()

    @Serializable @SerialName("applyingFailed")
    data class ApplyingFailed(val reason: String? = null, override val time: Long = System.currentTimeMillis()) : State()

    @Serializable @SerialName("cleaned")
    data class Cleaned(override val time: Long = System.currentTimeMillis()) : State()
}
