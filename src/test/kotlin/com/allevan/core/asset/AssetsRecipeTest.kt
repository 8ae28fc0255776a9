/*
 * Robolectric test of the assets recipe. It writes an assets.json into a folder under the app's
 * cache and loads it through the recipe the container binds as recipe. It then checks that the
 * decoded AssetsConfiguration appears in the AssetsConfigurationHolder's configuration. The holder
 * must start empty, and a later load of a broken file must leave the earlier value in place.
 */
package com.allevan.core.asset

import com.allevan.core.asset.recipe.Asset
import com.allevan.core.asset.recipe.AssetsConfiguration
import com.allevan.core.asset.recipe.AssetsRecipe
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import text.AssetsConfigurationHolder
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AssetsRecipeTest {

    @Test
    fun contentFolderAssetsConfigurationReachesTheHolder() {
        val container = AppDependencies.instance()
        val holder: AssetsConfigurationHolder = container.inject()
        val recipe: AssetsRecipe = container.inject("recipe")
        // The recipe's name is assets, which is why the file below is named assets.json.
        assertEquals("assets", recipe.name)
        // The configuration is null before any load.
        assertNull(holder.configuration.value)

        // A content folder as the content manager unpacks it: one JSON file per recipe.
        val folder = File(RuntimeEnvironment.getApplication().cacheDir, "content-pax").apply { mkdirs() }
        File(folder, "assets.json").writeText(
            """{"eventId":"pax","assets":[
                {"name":"logo.png","url":"https://cdn.example/logo.png","priority":2},
                {"name":"map.pdf","url":"https://cdn.example/map.pdf","onDemand":true}]}"""
        )
        runBlocking { recipe.loadFromFile(folder) }

        // The singleton the app's other assets services resolve holds the decoded configuration.
        val expected = AssetsConfiguration(
            eventId = "pax",
            assets = listOf(
                Asset("logo.png", "https://cdn.example/logo.png", priority = 2),
                Asset("map.pdf", "https://cdn.example/map.pdf", onDemand = true),
            ),
        )
        assertEquals(expected, holder.configuration.value)
        // A fresh injection yields a holder with the same value, so the configuration is shared
        // through the container rather than kept by each caller.
        assertEquals(expected, container.inject<AssetsConfigurationHolder>().configuration.value)

        // A broken file keeps the previous configuration.
        File(folder, "assets.json").writeText("{")
        // runCatching swallows whatever the failed parse throws; only the holder's state
        // afterwards is checked.
        runCatching { runBlocking { recipe.loadFromFile(folder) } }
        assertEquals(expected, holder.configuration.value)
    }
}
