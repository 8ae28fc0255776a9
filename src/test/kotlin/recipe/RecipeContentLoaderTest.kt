package recipe

import app.content.Recipe
import app.content.serializers.ContentRepository
import app.timezone.TimeZoneProvider
import com.allevan.core.content.archive.ContentArchive
import com.allevan.core.content.manager.Content
import dependencies.AppDependencies
import dependencies.inject
import java.io.File
import java.nio.file.Files
import java.time.ZoneId
import kotlin.reflect.full.isSubclassOf
import kotlinx.coroutines.runBlocking
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * At start the recipes of the app ("recipe" bindings) are handed to the content manager: a content
 * listing the Core recipe is processed and applied through it, and its time zone becomes the app's.
 */
@RunWith(RobolectricTestRunner::class)
class RecipeContentLoaderTest {

    private fun archive(core: String): File {
        val source = Files.createTempDirectory("content").toFile()
        File(source, "config.json").writeText("""{"recipes":[{"key":{"name":"Core","version":1},"enabled":true}]}""")
        File(source, "core.json").writeText(core)
        val zip = File(Files.createTempDirectory("archive").toFile(), "demo-0001.zip")
        val parameters = ZipParameters().apply { isEncryptFiles = true; encryptionMethod = EncryptionMethod.AES }
        ZipFile(zip, "s3cret".toCharArray()).use { file -> source.listFiles()!!.forEach { file.addFile(it, parameters) } }
        return zip
    }

    @Test
    fun coreRecipeAppliedThroughTheContentManager() = runBlocking {
        val container = AppDependencies.instance()
        val repository = container.inject<ContentRepository>()
        val timeZone = container.inject<TimeZoneProvider>()
        assertEquals(ZoneId.systemDefault(), timeZone.getZoneId())

        val content = Content(ContentArchive(archive("""{"timeZone":"Asia/Tokyo"}"""), "s3cret"), version = 1, schema = 1, project = "demo-0001")
        repository.apply(repository.process(content, true), true)

        assertEquals(ZoneId.of("Asia/Tokyo"), timeZone.getZoneId())
    }

    /** The loader hands over only recipes: a binding under "recipe" of another type would never get its content. */
    @Test
    fun everyRecipeBindingIsARecipe() {
        val container = AppDependencies.instance() as container.Container
        val others = container.registry.filterKeys { it.tag == "recipe" && !it.klass.isSubclassOf(Recipe::class) }
        assertEquals(emptyList<Any>(), others.map { it.klass })
    }
}
