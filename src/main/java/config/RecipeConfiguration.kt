package config

import app.config.ConfigurationHolder
import app.content.BaseRecipe
import com.allevan.core.content.recipe.ContentRecipeKey
import com.allevan.lorroren.onboarding.OnboardingConfiguration
import java.io.File

/**
 * The onboarding recipe ("recipe" binding of OnboardingAssembly): decodes the content's app
 * onboarding (`{pages}`) into the [holder] the root view reads.
 */
open class RecipeConfiguration(
    private val holder: ConfigurationHolder,
) : BaseRecipe<OnboardingConfiguration>(OnboardingConfiguration.serializer()) {

    // The recipe's key and file name are not told by the code; "Onboarding" version 1, file "onboarding.json".
    override val key = ContentRecipeKey(name = "Onboarding", version = 1)

    override val name = "onboarding"

    /** A decode failure propagates and keeps the previous onboarding. */
    override suspend fun loadFromFile(file: File) {
        holder.onboardingConfiguration.value = decoder(resolveFile(file).readText())
    }
}
