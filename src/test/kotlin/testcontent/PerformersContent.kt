package testcontent

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.content.db.ContentActivityEntity
import app.content.serializers.ContentRepository
import app.performers.PerformerEntity
import com.allevan.core.content.archive.ContentArchive
import com.allevan.core.content.manager.Content
import com.allevan.event.dao.EventDatabase
import dependencies.AppDependencies
import dependencies.inject
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import suppliers.DatabaseSupplier
import config.ConfigRecipeSource

/** config.json enabling the Event recipe only. */
const val EVENT_CONFIG = """{"recipes":[{"key":{"name":"Event","version":1},"enabled":true}]}"""

/**
 * Applies, through the started app's content repository, content of [files] (name to text) whose event database [fill]
 * writes, and waits until the app's database supplier has swapped in the new database.
 */
fun applyEventContent(context: Context, files: Map<String, String>, fill: (EventDatabase) -> Unit) = runBlocking(Dispatchers.IO) {
    val source = Files.createTempDirectory("content").toFile()
    files.forEach { (name, text) -> File(source, name).writeText(text) }
    eventDatabase(context, source, fill)
    val zip = File(Files.createTempDirectory("archive").toFile(), "demo-0001.zip")
    val parameters = ZipParameters().apply { isEncryptFiles = true; encryptionMethod = EncryptionMethod.AES }
    ZipFile(zip, "s3cret".toCharArray()).use { file -> source.listFiles()!!.forEach { file.addFile(it, parameters) } }

    val container = AppDependencies.instance()
    val supplier = container.inject<DatabaseSupplier>()
    val before = withTimeout(10_000) { supplier.get().first { it != null } }
    val repository = container.inject<ContentRepository>()
    repository.apply(repository.process(Content(ContentArchive(zip, "s3cret"), version = 1, schema = 1, project = "demo-0001"), true), true)
    withTimeout(10_000) { supplier.get().first { it != null && it !== before } }
    Unit
}

/** Writes a content's `event-database` file into [directory], with the rows [fill] writes. */
fun eventDatabase(context: Context, directory: File, fill: (EventDatabase) -> Unit): File = runBlocking(Dispatchers.IO) {
    context.getDatabasePath("published").delete()
    val db = Room.databaseBuilder(context, EventDatabase::class.java, "published")
        .setJournalMode(RoomDatabase.JournalMode.TRUNCATE).build()
    fill(db)
    db.close()
    context.getDatabasePath("published").copyTo(File(directory, "event-database"))
}

/** Applies, through the started app's content repository, content whose event database holds [performers] and [activities]. */
fun applyPerformersContent(context: Context, performers: List<PerformerEntity>, activities: List<ContentActivityEntity> = emptyList()) =
    applyEventContent(context, mapOf("config.json" to EVENT_CONFIG, "event.json" to """{"timeZone":"Europe/Paris"}""")) { db ->
        db.bookmarkDao().saveAll(ArrayList(performers))
        db.contentDao().insertAll(ArrayList(activities))
    }

/** The content's route link "performer", which pushes the performer detail of the quoted "{performerId}". */
fun loadPerformerLink() = loadRecipe(
    AppDependencies.instance().inject<ConfigRecipeSource>("recipe"),
    """{"routeLinks":{"performer":{"mode":"push","feature":{"key":{"name":"Event.PerformerDetail","version":1},
        "params":{"performerId":"{performerId}"}}}},"featureLinks":{}}""",
)
