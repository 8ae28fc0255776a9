package text

import com.allevan.core.asset.recipe.AssetsConfiguration
import kotlinx.coroutines.flow.MutableStateFlow

/** Holds the assets configuration of the applied content; null until a content gives one. */
class AssetsConfigurationHolder {
    val configuration = MutableStateFlow<AssetsConfiguration?>(null)
}
