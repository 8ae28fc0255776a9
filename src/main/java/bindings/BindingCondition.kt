package bindings

import text.AssetsConfigurationHolder

/**
 * Whether an ad's image can be shown: it names an asset of the applied content's assets
 * configuration, or is an https URL.
 */
class BindingCondition(private val assets: AssetsConfigurationHolder) {
    fun matches(image: String): Boolean =
        image.startsWith("https://") || assets.configuration.value?.assets?.any { it.name == image } == true
}
