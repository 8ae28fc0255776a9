/*
 * Builds the content archive in two forms: with a real Room file, or with plain text under the
 * same name. It runs each through ContentRepository.process and then apply. It checks either the
 * rows, the list columns and the event configuration published by the database supplier, or the
 * ApplyingFailed state in the content's history.
 */
package com.allevan.event.dao

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import app.content.serializers.ContentRepository
import app.entities.ScheduleItemEntity
import app.event.EventConfigurationHolder
import com.allevan.core.content.archive.ContentArchive
import com.allevan.core.content.manager.Content
import com.allevan.core.content.manager.State
import dependencies.AppDependencies
import dependencies.inject
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.jsonPrimitive
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import suppliers.DatabaseSupplier

/**
 * A content holding the event recipe ({"Event", 1}: event.json and the prebuilt `event-database`)
 * applied through the app's content manager makes the container's database supplier rebuild the
 * Room event database from that file; its DAOs read the file's rows (list columns as JSON arrays).
 */
@RunWith(RobolectricTestRunner::class)
class EventDatabaseTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /** A database file as the content publishes it, written by Room with the app's schema. */
    private fun databaseFile(directory: File) {
        // Built under the name published in the app's database directory with TRUNCATE journaling,
        // then closed so the single file holds every row before it is copied.
        val source = Room.databaseBuilder(context, EventDatabase::class.java, "published")
            .setJournalMode(RoomDatabase.JournalMode.TRUNCATE).build()
        source.scheduleItemDao().insertAll(
            listOf(ScheduleItemEntity(7, 3, null, "Opening", null, null, listOf("a.jpg"), listOf("music"), listOf("p1", "p2"))),
        )
        source.close()
        context.getDatabasePath("published").copyTo(File(directory, "event-database"))
    }

    private fun archive(withDatabase: Boolean): File {
        val source = Files.createTempDirectory("content").toFile()
        File(source, "config.json").writeText("""{"recipes":[{"key":{"name":"Event","version":1},"enabled":true}]}""")
        File(source, "event.json").writeText("""{"timeZone":"Europe/Paris"}""")
        // Without a database the archive keeps the same layout, and only the file's contents are
        // not SQLite.
        if (withDatabase) databaseFile(source) else File(source, "event-database").writeText("not a database")
        val zip = File(Files.createTempDirectory("archive").toFile(), "demo-0001.zip")
        val parameters = ZipParameters().apply { isEncryptFiles = true; encryptionMethod = EncryptionMethod.AES }
        // Each file is added at the archive root with AES encryption.
        ZipFile(zip, "s3cret".toCharArray()).use { file -> source.listFiles()!!.forEach { file.addFile(it, parameters) } }
        return zip
    }

    @Test
    fun appliedContentBuildsTheEventDatabaseFromItsFile() = runBlocking(Dispatchers.IO) {
        val container = AppDependencies.instance()
        val supplier = container.inject<DatabaseSupplier>()
        // At start the database is built without a file.
        val before = withTimeout(10_000) { supplier.get().first { it != null } }

        val repository = container.inject<ContentRepository>()
        val content = Content(ContentArchive(archive(withDatabase = true), "s3cret"), version = 1, schema = 1, project = "demo-0001")
        repository.apply(repository.process(content, true), true)

        // Applying first publishes a database without a file, then the one built from the content's file.
        val database = withTimeout(10_000) {
            // The predicate also requires a row for activity 3, because a database without the
            // file is published first. The DAO call inside it runs on the IO dispatcher of
            // runBlocking.
            supplier.get().first { it != null && it !== before && it.scheduleItemDao().getForActivity(3).isNotEmpty() }
        }!!
        val items = database.scheduleItemDao().getForActivity(3)
        assertEquals(listOf("Opening"), items.map { it.name })
        assertEquals(listOf("music"), items.single().tags)
        val byPerformer = database.scheduleItemDao()
            .getForQuery(SimpleSQLiteQuery("SELECT * FROM ScheduleItemEntity WHERE performerIds LIKE ?", arrayOf("%\"p2\"%")))
        assertEquals(listOf(7L), byPerformer.map { it.id })
        // The timeZone from event.json must reach the EventConfigurationHolder's JSON object.
        assertEquals("Europe/Paris", container.inject<EventConfigurationHolder>().configuration.value!!["timeZone"]!!.jsonPrimitive.content)
    }

    @Test
    fun contentWhoseDatabaseIsNoSqliteFileFailsToApply() = runBlocking(Dispatchers.IO) {
        val repository = AppDependencies.instance().inject<ContentRepository>()
        val content = Content(ContentArchive(archive(withDatabase = false), "s3cret"), version = 1, schema = 1, project = "demo-0001")
        // exceptionOrNull is null if applying succeeded, which fails the assertion.
        val failure = runCatching { repository.apply(repository.process(content, true), true) }.exceptionOrNull()
        // Requires both a thrown failure and an ApplyingFailed state in the content's history. The
        // failure text is the assertion message, so a failing run shows what was thrown.
        assertTrue(failure.toString(), failure != null && content.stateHistory.states.any { it is State.ApplyingFailed })
    }
}
