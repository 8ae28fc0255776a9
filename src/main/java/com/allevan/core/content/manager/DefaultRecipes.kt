package com.allevan.core.content.manager

import com.allevan.core.content.recipe.ContentRecipeInfo

/**
 * The recipes every content runs whatever its config.json lists. The code names none; the content
 * format's own list (config.json) is the only source, so the built-in list is empty.
 */
internal object DefaultRecipes {
    val all: List<ContentConfiguration.Recipe> = emptyList()
}
