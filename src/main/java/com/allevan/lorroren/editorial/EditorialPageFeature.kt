package com.allevan.lorroren.editorial

import app.editorial.page.EditorialPageFragment
import app.feature.FeatureInitializerBase
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import dependencies.AppDependencies
import dependencies.inject
import editorial.files.EditorialFiles
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import java.io.FileNotFoundException
import androidx.fragment.app.Fragment as LayoutInstance

/**
 * The editorial page feature ({fileName, analytics}): a local HTML file of the content, in the
 * device's language when the content has it, shown in a web view.
 */
class EditorialPageFeature(private val repository: EditorialFiles) : FeatureInitializerBase<EditorialPageData>() {

    override val featureKey: FeatureKey = key

    override fun parseParams(element: JsonElement): EditorialPageData =
        AppDependencies.instance().inject<Json>().decodeFromJsonElement(EditorialPageData.serializer(), element)

    override fun buildRedirection(data: EditorialPageData): RedirectionHash = RedirectionHash(key, data.fileName)

    /** Throws FileNotFoundException when the content holds no such page. */
    override fun buildLayout(data: EditorialPageData): LayoutInstance {
        val uri = repository.resolveFile(data.fileName)
            ?: throw FileNotFoundException("No editorial page ${data.fileName} in the content")
        return EditorialPageFragment(EditorialPageLayoutData(uri.toString(), data.analytics, buildRedirection(data)))
    }

    companion object {
        val key = FeatureKey("LorroRen.EditorialPage", 1)
    }
}
