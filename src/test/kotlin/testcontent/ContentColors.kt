package testcontent

import dependencies.AppDependencies
import dependencies.inject
import java.io.File
import kotlinx.coroutines.runBlocking
import app.content.Recipe
import recipes.ColorRecipe

/**
 * The content colours the screen tests use, loaded through the started app's colours recipe as the content does;
 * [override] is the theme's `override` object when given.
 */
fun loadContentColors(override: String? = null) {
    val recipe: ColorRecipe = AppDependencies.instance().inject("recipe")
    val file = File.createTempFile("colors", ".json").apply {
        writeText(
            """{"defaultTheme": {"default": {
              "statusBar": {"light": "DARK", "dark": "LIGHT"},
              "base": {"background": {"light": "#FFFFFFFF"}},
              "background": {"primary": {"light": "#102030FF"}},
              "topBar": {"background": {"light": "#111111FF"}, "title": {"light": "#222222FF"}, "item": {"light": "#333333FF"}},
              "labels": {"regular": {"light": "#444444FF"}}, "backgrounds": {"neutral": {"light": "#555555FF"}}, "highlights": {"accent": {"light": "#666666FF"}},
              "text": {"primary": {"light": "#777777FF"}, "secondary": {"light": "#888888FF"}, "accent": {"light": "#999999FF"}}
            }${override?.let { ", \"override\": $it" } ?: ""}}}"""
        )
    }
    runBlocking { recipe.loadFromFile(file) }
}

/** Loads [text] as the content's `<recipe name>.json` through [recipe], as the applied content does. */
fun loadRecipe(recipe: Recipe, text: String) {
    val dir = File.createTempFile("content", "").apply { delete(); mkdirs() }
    File(dir, "${recipe.name}.json").writeText(text)
    runBlocking { recipe.loadFromFile(dir) }
}
