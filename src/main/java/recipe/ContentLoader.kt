package recipe

/** Hands the app's content recipes (the "recipe" bindings) to the content manager, once at start. */
interface ContentLoader {
    fun loadRecipes()
}
