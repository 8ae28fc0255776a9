/*
 * Pairs a recipe name with an integer version as a serializable value, and two instances are
 * equal, and hash alike, exactly when both name and version match.
 */
package com.allevan.core.content.recipe

import kotlinx.serialization.Serializable

@Serializable
public class ContentRecipeInfo(
  public val name: String,
  public val version: Int,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ContentRecipeInfo) return false
    if (name != other.name) return false
    if (version != other.version) return false
    return true
  }

  override fun hashCode(): Int {
    var result = name.hashCode()
    // The version is added directly because an Int serves as its own hash.
    result = 31 * result + version
    return result
  }

  override fun toString(): String {
    return "ContentRecipeInfo(name=$name, version=$version)"
  }

  public companion object
}
