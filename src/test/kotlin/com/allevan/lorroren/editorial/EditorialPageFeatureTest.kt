/*
 * Checks that the editorial page feature turns a content file name into a WebView fragment that
 * loads that file from disk. Before each test the content colours are loaded, a small HTML file is
 * written to a folder in the cache directory, and that folder is handed to the page source
 * registered as "recipe". The override test writes the same name into the app's files directory
 * and hands the folder to the "recipeOverride" store instead. A name not present in the folder
 * fails when the layout is created.
 */
package com.allevan.lorroren.editorial

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.editorial.page.EditorialPageFragment
import app.feature.FeatureResolver
import app.files.EditorialPageSource
import app.files.FileRepositoryStore
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.pax.R
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testcontent.loadContentColors
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** LorroRen.EditorialPage: a local HTML page of the content, through the started app's container. */
@RunWith(RobolectricTestRunner::class)
class EditorialPageFeatureTest {

    private val container = AppDependencies.instance()
    /**
     * A fixed folder under the cache directory; mkdirs leaves an existing folder as it is, so
     * repeated tests reuse it.
     */
    private val folder = File(RuntimeEnvironment.getApplication().cacheDir, "content-editorial").apply { mkdirs() }

    @Before
    fun loadContent() {
        loadContentColors()
        File(folder, "faq.html").writeText("<html><body>FAQ</body></html>")
        // The content's folder, handed to the recipes as the content manager does.
        val pages: EditorialPageSource = container.inject("recipe")
        runBlocking {
            pages.loadFromFile(folder)
        }
    }

    /**
     * Builds version 1 of the feature key with params naming the file plus the analytics screen
     * name, the same shape for every test here.
     */
    private fun info(fileName: String) = FeatureInfo(
        FeatureKey("LorroRen.EditorialPage", 1),
        container.inject<Json>().parseToJsonElement("""{"fileName":"$fileName","analytics":{"screenName":"FAQ"}}"""),
    )

    @Test
    fun contentPageIsShownFromItsFile() {
        val resolver: FeatureResolver = container.inject()
        val layout = resolver.createLayout(info("faq.html")) as EditorialPageFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, layout).commitNow()
        // Drains the main looper so the fragment's WebView has been given its URL before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("file://" + File(folder, "faq.html").path, shadowOf(layout.binding.webview).lastLoadedUrl)
        assertTrue(layout.binding.webview.settings.allowFileAccess)
    }

    @Test
    fun theLocalOverrideShowsThePageFromTheAppsOwnFiles() {
        val app = RuntimeEnvironment.getApplication()
        File(app.filesDir, "faq.html").writeText("<html><body>Local FAQ</body></html>")
        val override: FileRepositoryStore = container.inject("recipeOverride")
        // The content's folder is handed over, but the override reads the app's own files.
        runBlocking { override.loadFromFile(folder) }

        val layout = container.inject<FeatureResolver>().createLayout(info("faq.html")) as EditorialPageFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, layout).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("file://" + File(app.filesDir, "faq.html").path, shadowOf(layout.binding.webview).lastLoadedUrl)
    }

    @Test
    fun pageMissingFromTheContentIsRefused() {
        val resolver: FeatureResolver = container.inject()
        // createLayout itself throws for a file not in the loaded folder, so the failure comes
        // before any fragment exists.
        assertTrue(runCatching { resolver.createLayout(info("missing.html")) }.isFailure)
    }
}
