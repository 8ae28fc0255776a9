package com.allevan.core.content.archive

import kotlinx.serialization.Serializable
import serializers.FileSerializer
import java.io.File

/**
 * FileSerializer handles the File. toString hides the secret, but serialization still writes it.
 */
@Serializable
data class ContentArchive(@Serializable(with = FileSerializer::class) val file: File, val secret: String) {
    // The secret is left out of the text form.
    override fun toString(): String = "${ContentArchive::class.simpleName}(file=$file)"
}
