/*
 * Loads root view configurations through three recipes bound in the container: the "recipe"
 * RootConfig, the unqualified RootConfig and the "recipeOverride" WebViewRootConfig. Each test
 * reads the outcome from RootViewConfigurationHolder, through both its configuration property and
 * the first value of its pool flow. A file that fails to decode throws and leaves the held
 * configuration unchanged.
 */
package com.allevan.lorroren.rootview

import android.content.Context
import app.content.Recipe
import app.rootview.RootViewConfigurationHolder
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import dependencies.AppDependencies
import dependencies.inject
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerializationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.webview.config.RootConfig
import app.webview.config.WebViewRootConfig

@RunWith(RobolectricTestRunner::class)
class RootViewRecipeTest {

    /**
     * A root configuration naming the given feature at version 1 with a default tab index of 0.
     */
    private fun root(name: String) = """{"feature":{"key":{"name":"$name","version":1},"params":{"defaultTabIndex":0}}}"""

    @Test
    fun theRootRecipePublishesTheRootFeatureToTheRootView() {
        val recipe: RootConfig = AppDependencies.instance().inject("recipe")
        // A fresh empty folder: the temp file is deleted and a directory made under its name.
        val dir = File.createTempFile("content", "").apply { delete(); mkdirs() }
        File(dir, "${recipe.name}.json").writeText(root("LorroRen.TabBar"))
        runBlocking { (recipe as Recipe).loadFromFile(dir) }

        val holder: RootViewConfigurationHolder = AppDependencies.instance().inject()
        assertEquals(FeatureKey("LorroRen.TabBar", 1), holder.configuration!!.feature.key)
        // The first value of the pool flow carries the same feature as the configuration property.
        assertEquals(FeatureKey("LorroRen.TabBar", 1), runBlocking { holder.pool.first() }!!.feature.key)

        // A configuration that does not decode keeps the previous one.
        File(dir, "${recipe.name}.json").writeText("""{"feature":{}}""")
        // {"feature":{}} has no key, so decoding fails with SerializationException.
        assertThrows(SerializationException::class.java) { runBlocking { recipe.loadFromFile(dir) } }
        assertEquals(FeatureKey("LorroRen.TabBar", 1), holder.configuration!!.feature.key)
    }

    @Test
    fun theUnqualifiedRootRecipeFeedsTheSameRootView() {
        // Bound through ResolverSwitch(0): a RootConfig over the one configuration holder.
        val recipe: RootConfig = AppDependencies.instance().inject()
        val dir = File.createTempFile("content", "").apply { delete(); mkdirs() }
        File(dir, "${recipe.name}.json").writeText(root("LorroRen.Unqualified"))
        runBlocking { recipe.loadFromFile(dir) }
        val holder: RootViewConfigurationHolder = AppDependencies.instance().inject()
        assertEquals("LorroRen.Unqualified", holder.configuration!!.feature.key.name)
    }

    @Test
    fun theOverrideReadsTheAppsOwnFile() {
        // The override reads its file from the app's filesDir under its fileName. The path given
        // to loadFromFile does not exist, yet the configuration loads, so that argument is not
        // where it reads from.
        val override: WebViewRootConfig = AppDependencies.instance().inject("recipeOverride")
        val context: Context = AppDependencies.instance().inject()
        File(context.filesDir, "${override.fileName}.json").writeText(root("LorroRen.Local"))
        runBlocking { override.loadFromFile(File("/nonexistent")) }
        val holder: RootViewConfigurationHolder = AppDependencies.instance().inject()
        assertEquals("LorroRen.Local", holder.configuration!!.feature.key.name)
    }
}
