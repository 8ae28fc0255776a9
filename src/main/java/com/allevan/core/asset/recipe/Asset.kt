package com.allevan.core.asset.recipe

import kotlinx.serialization.Serializable

/**
 * One asset of the content: its file [name], where it is downloaded from, the download order
 * ([priority], higher first) and whether it is only fetched when asked for ([onDemand]).
 */
@Serializable
data class Asset(
    val name: String,
    val url: String,
    val priority: Int = 0,
    val onDemand: Boolean? = null,
) {
    /** The forms an asset's image is loaded in. */
    object Format {
        /** A size variant of an image (ImageService.loadImage's variant, by name). */
        enum class Variant { THUMBNAIL }
    }
}
