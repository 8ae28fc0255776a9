package com.allevan.core.content.recipe

import kotlinx.serialization.Serializable

/**
 * A key to reference recipes.
 *
 * @property name the name of the recipe
 * @property version the version of the recipe
 * @property implementation a custom implementation if available
 */
@Serializable
public class ContentRecipeKey(
  public val name: String,
  public val version: Int,
  public val implementation: Int? = null,
  public val info: ContentRecipeInfo = ContentRecipeInfo(name = name, version = version)
) {
   /**
    * Shorthand that fixes version at 1. The info is then built from the name and version 1.
    */
   public constructor(name: String, implementation: Int?) : this(name, 1, implementation)

  /**
   * info is not compared, so keys with the same name, version and implementation are equal even
   * when their info differs.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ContentRecipeKey) return false
    if (name != other.name) return false
    if (version != other.version) return false
    if (implementation != other.implementation) return false
    return true
  }

  override fun hashCode(): Int {
    var result = name.hashCode()
    result = 31 * result + version
    // A null implementation adds 0, the same as implementation 0. equals still tells the two
    // apart.
    result = 31 * result + (implementation?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ContentRecipeKey(name=$name, version=$version, implementation=$implementation)"
  }

  public companion object
}
