package recipe

import app.content.BaseRecipe
import com.allevan.core.content.recipe.ContentRecipeKey
import com.allevan.thuzi.account.registration.model.RegistrationConfiguration
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The Thuzi registration recipe ("recipe" binding of the registration assembly): the applied content's
 * registration configuration (API, activation and device-linking URLs, brand, event, project); null until a
 * content with one is applied.
 */
class RegistrationConfigurationHolder : BaseRecipe<RegistrationConfiguration>(RegistrationConfiguration.serializer()) {
    // Neither key nor file is named by the code; chosen after the other recipes, to be checked against real content.
    override val key = ContentRecipeKey(name = "ThuziRegistration", version = 1)

    override val name = "registration"

    private val state = MutableStateFlow<RegistrationConfiguration?>(null)

    val flow: StateFlow<RegistrationConfiguration?> get() = state

    val configuration: RegistrationConfiguration? get() = state.value

    /** A decode failure keeps the previous configuration. */
    override suspend fun loadFromFile(file: File) {
        state.value = decoder(resolveFile(file).readText())
    }
}
