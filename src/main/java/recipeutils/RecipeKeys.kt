package recipeutils

import app.content.Recipe
import com.allevan.core.content.recipe.ContentRecipeKey

/** The keys of the given recipes. */
fun recipeKeys(recipes: Iterable<Recipe>): Set<ContentRecipeKey> = recipes.map { it.key }.toSet()
