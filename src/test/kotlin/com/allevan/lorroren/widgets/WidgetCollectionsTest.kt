/*
 * Checks, through the app's container, how widget collections from content are loaded, found and
 * filtered. loadContent resolves the "recipe" binding as a WidgetCollectionRecipe, writes the
 * given text to its file in a new directory, and loads it; WidgetCollectionLookup then finds
 * collections by name. The tests check that widgets whose Core.Platform condition fails are left
 * out of the combined flow, and that a cell whose only widget key has no binding yields null. They
 * also check that the "recipeOverride" binding reads its file from the app's files directory.
 */
package com.allevan.lorroren.widgets

import android.content.Context
import androidx.fragment.app.Fragment
import app.conditions.ConditionFilter
import app.conditions2.ConditionSetChecker
import app.remotestate.registry.RemoteStateRegistry
import app.widgets.resolver.WidgetCollectionLookup
import app.widgets.resolver.WidgetResolver
import app.widgets.viewmodel.AuthorizedWidgetFlow
import app.widgets.viewmodel.WidgetGeneratorFlow
import app.widgets.viewmodel.WidgetInfoCombineFlow
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import parameters.ArgsHolder
import resolution.Resolution
import java.io.File

/**
 * The widget collections of the content, through the started app's container: the recipe loads
 * them, the lookup finds one by key, and its widgets are hidden by their condition sets.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetCollectionsTest {

    /**
     * Shared across tests; content loaded by one test stays in the lookup for the later ones.
     */
    private val container = AppDependencies.instance()

    /**
     * Builds a widget entry whose text is its own key, shown only when the platform matches; with
     * fallback false, a failing check hides the widget.
     */
    private fun widget(key: String, platform: String) = """
        {"key":"$key","params":{"text":"$key"},
         "conditionSet":{"predicate":"p","conditions":{"p":{"key":{"name":"Core.Platform","version":1},
         "params":{"platform":"$platform"},"fallback":false}}}}
    """

    /** Hands a content's widget collections file to the "recipe" binding, as the content manager does. */
    private fun loadContent(text: String) = runBlocking {
        // The container is asked directly with an empty ArgsHolder, and the Resolution is
        // unwrapped, so the cast fails if anything other than a WidgetCollectionRecipe is bound.
        val recipe = Resolution.unwrap(
            container.resolve(WidgetCollectionRecipe::class, "recipe", ArgsHolder())
        ) as WidgetCollectionRecipe
        val dir = File.createTempFile("content", "").apply { delete(); mkdirs() }
        File(dir, "${recipe.name}.json").writeText(text)
        // Called inside runBlocking, so the function returns only after the load has finished.
        recipe.loadFromFile(dir)
    }

    /**
     * Looked up on each call, so it reflects whatever content has been loaded so far.
     */
    private fun lookup(): WidgetCollectionLookup = container.inject()

    @Test
    fun widgetsFailingTheirConditionSetAreHidden() = runBlocking {
        loadContent(
            """{"instances":{"home":{"header":{"imageName":"header.png"},"widgets":[
                ${widget("LorroRen.Widget.Text", "android")}, ${widget("LorroRen.Widget.Banner", "ios")},
                {"key":"LorroRen.Widget.Image"}]}}}"""
        )
        // The "home" collection was just loaded, so the lookup must find it.
        val home = lookup().findInstance("home")!!
        val checker: ConditionSetChecker = container.inject()

        // Each widget is paired with a flow of its condition result; first() takes the first list
        // the combined flow emits, holding only widgets whose conditions pass.
        val shown = WidgetInfoCombineFlow(
            home.widgets.map { AuthorizedWidgetFlow(ConditionFilter.evaluateConditions(it, checker), it) }.toTypedArray()
        ).first()

        assertEquals("header.png", home.header?.imageName)
        // The Banner requires "ios" and is dropped; the Image has no condition set and stays.
        assertEquals(listOf("LorroRen.Widget.Text", "LorroRen.Widget.Image"), shown.map { it.key.value })
        // An unknown name gives null rather than an error.
        assertNull(lookup().findInstance("missing"))
    }

    /** A widget whose key has no binding is logged and skipped; a cell left empty is dropped (null). */
    @Test
    fun unresolvedWidgetDropsItsCell() = runBlocking {
        // The only widget's key has no widget binding.
        loadContent("""{"instances":{"cell":{"widgets":[{"key":"LorroRen.Widget.Unknown"}]}}}""")
        val cell = lookup().findInstance("cell")!!
        val resolver: WidgetResolver = container.inject()

        // Generates the cell from a one-shot flow of its widgets, with screen name "home", a bare
        // Fragment as origin, the container's logger as RemoteStateRegistry, and the cell at index
        // 0.
        val generated = WidgetGeneratorFlow(
            flowOf(cell.widgets), resolver, "home", Fragment(), container.logger as RemoteStateRegistry,
            WidgetCollectionCellLayoutData(index = 0, collection = cell),
        ).first()

        // The single widget cannot be resolved, so nothing is left in the cell and the flow's
        // first value is null.
        assertNull(generated)
    }

    @Test
    fun theOverrideReadsTheAppsOwnCollectionsFile() = runBlocking {
        // The override recipe is a separate binding from "recipe".
        val override: WidgetCollectionRecipeOverride = container.inject("recipeOverride")
        val context: Context = container.inject()
        // The file the override reads: "<fileName>.json" in the app's files directory.
        File(context.filesDir, "${override.fileName}.json").writeText("""{"instances":{"own":{"widgets":[]}}}""")
        // The directory passed does not exist, so finding "own" below shows that the override read
        // the files directory instead.
        override.loadFromFile(File("/nonexistent"))
        // An empty "widgets" array gives an empty list, not null.
        assertEquals(emptyList<Any>(), lookup().findInstance("own")!!.widgets)
    }
}
