package configuration

import com.allevan.core.recipe.CoreConfiguration
import kotlinx.coroutines.flow.MutableStateFlow

/** Holds the core configuration of the applied content; null until a content gives one. */
class ConfigurationHolder {
    val flow = MutableStateFlow<CoreConfiguration?>(null)
}
