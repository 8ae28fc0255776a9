package recipe

import app.content.BaseRecipe
import com.allevan.core.content.recipe.ContentRecipeKey
import com.allevan.lorroren.interests.recipe.InterestsConfiguration
import com.allevan.lorroren.interests.recipe.InterestsConfigurationHolder
import java.io.File

/**
 * The interests recipe ("recipe" binding of InterestsAssembly): decodes the content's interests
 * (`interests.json`, `{interests[{id,name,order,analyticsName,tags}]}`) and hands them to the [holder].
 */
open class InterestsRecipe(
    private val holder: InterestsConfigurationHolder,
) : BaseRecipe<InterestsConfiguration>(InterestsConfiguration.serializer()) {
    // The version is not told by the code; 1 is the first one.
    override val key = ContentRecipeKey(name = "Interests", version = 1)

    override val name = "interests"

    /** A decode failure keeps the previous configuration. */
    override suspend fun loadFromFile(file: File) {
        holder.configuration.value = decoder(resolveFile(file).readText())
    }
}
