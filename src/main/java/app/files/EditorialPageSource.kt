package app.files

import app.content.Recipe
import com.allevan.core.content.recipe.ContentRecipeKey
import editorial.files.EditorialFiles
import java.io.File

/**
 * The editorial pages' recipe: the HTML files of a content are read from its folder, so the folder
 * the content manager hands over becomes the directory the pages are resolved in.
 */
open class EditorialPageSource(private val repository: EditorialFiles) : Recipe {
    // The key and name are not told by the code; the module's name is used.
    override val key = ContentRecipeKey(name = "EditorialPage", version = 1)

    override val name = "editorialPage"

    override suspend fun loadFromFile(file: File) {
        repository.setDirectory((if (file.isDirectory) file else file.parentFile)?.path)
    }
}
