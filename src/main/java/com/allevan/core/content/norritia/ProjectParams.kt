/*
 * Carries a project identifier and an OTA API URL as a serializable value, and equality, hashing
 * and the string form all use both fields.
 */
package com.allevan.core.content.norritia

import app.serialization.JsonEncodable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
public class ProjectParams(
    public val project: String,
    public val otaApiUrl: String,
) : JsonEncodable<ProjectParams> {
    /**
     * Supplies the serializer that the Serializable plugin generates on the companion object, as
     * the JsonEncodable contract requires.
     */
    override fun getSerializer(): KSerializer<ProjectParams> = serializer()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProjectParams) return false
        if (project != other.project) return false
        if (otaApiUrl != other.otaApiUrl) return false
        return true
    }

    override fun hashCode(): Int {
        var result = project.hashCode()
        // Mixing the two field hashes with 31 keeps instances that equals treats as equal on equal
        // hashes.
        result = 31 * result + otaApiUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProjectParams(project=$project, otaApiUrl=$otaApiUrl)"
    }

    public companion object
}
