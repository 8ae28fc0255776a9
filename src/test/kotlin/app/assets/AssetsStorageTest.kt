/*
 * Checks AssetsStorage through the app container. Asking for the assets directory throws
 * NoConfigurationException until an assets configuration is set; after that it is the "assets"
 * folder inside that event's project files. Two files are written there, and the cleanup call is
 * judged by which one remains.
 */
package app.assets

import app.storage2.StorageManager
import com.allevan.core.asset.recipe.AssetsConfiguration
import dependencies.AppDependencies
import dependencies.inject
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import text.AssetsConfigurationHolder

/**
 * The downloaded assets live in the configured event's project files; the asset manager's cleaning
 * removes the named ones; without a configuration there is no assets directory.
 */
@RunWith(RobolectricTestRunner::class)
class AssetsStorageTest {

    @Test
    fun assetsDirectoryOfTheEventAndNamedAssetsRemoved() = runBlocking {
        val container = AppDependencies.instance()
        val storage = container.inject<AssetsStorage>()
        // runCatching keeps the exception so its type can be checked; no configuration has been
        // set at this point.
        assertTrue(runCatching { storage.getAssetsDirectory() }.exceptionOrNull() is AssetsException.NoConfigurationException)

        container.inject<AssetsConfigurationHolder>().configuration.value = AssetsConfiguration(eventId = "pax", assets = emptyList())
        val directory = storage.getAssetsDirectory()
        assertEquals(File(container.inject<StorageManager>().getProjectFilesStorage("pax"), "assets"), directory)
        File(directory, "old.png").writeText("x")
        File(directory, "logo.png").writeText("x")

        // As the assertion shows, the file named in the set is removed and the other one stays.
        storage.removeAssetsExcept(setOf("old.png"))
        assertEquals(listOf("logo.png"), directory.list()!!.toList())
    }
}
