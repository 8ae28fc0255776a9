/*
 * Builds an AES-encrypted content archive holding the event recipe, chosen automation keys and a
 * Room file of schedule items. It applies the archive through ContentRepository and waits for the
 * database supplier to publish the rebuilt database. The tests then change one favourites list and
 * wait through favoritesFlow for the automations to update the other list.
 */
package com.allevan.event.automation

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.content.serializers.ContentRepository
import app.entities.ScheduleItemEntity
import app.favorites.FavoritesFilter
import app.favorites.ItemIdentifiable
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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import suppliers.DatabaseSupplier

/**
 * The event automations through the app's container: the runner built at start hands the event configuration's
 * `eventFeatureInfo.automations` to the setup, which creates each automation bound under its key; the automations then
 * keep My Activities and My Schedule in step over the event database's schedule items.
 */
@RunWith(RobolectricTestRunner::class)
class MyScheduleAutomationTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val container get() = AppDependencies.instance()

    @Suppress("UNCHECKED_CAST")
    private fun favorites(list: String) = container.inject<FavoritesFilter<*>>(list) as FavoritesFilter<Long>

    private data class Id(override val itemId: Long) : ItemIdentifiable<Long>

    /** Applies content whose event configuration switches on [automations]; activity 10 has schedule items 1 and 2. */
    private fun applyContent(vararg automations: String) = runBlocking(Dispatchers.IO) {
        val source = Files.createTempDirectory("content").toFile()
        File(source, "config.json").writeText("""{"recipes":[{"key":{"name":"Event","version":1},"enabled":true}]}""")
        // For ("A", "B") this gives
        // {"key":{"name":"A","version":1}},{"key":{"name":"B","version":1}}.
        val infos = automations.joinToString(",") { """{"key":{"name":"$it","version":1}}""" }
        File(source, "event.json").writeText("""{"timeZone":"Europe/Paris","eventFeatureInfo":{"automations":[$infos]}}""")
        // The TRUNCATE journal mode keeps all data in the main file once the database is closed,
        // so copying that single file captures every row.
        val db = Room.databaseBuilder(context, EventDatabase::class.java, "published")
            .setJournalMode(RoomDatabase.JournalMode.TRUNCATE).build()
        db.scheduleItemDao().insertAll(listOf(
            ScheduleItemEntity(1, 10, null, "Set one", null, null, emptyList(), emptyList(), emptyList()),
            ScheduleItemEntity(2, 10, null, "Set two", null, null, emptyList(), emptyList(), emptyList()),
        ))
        db.close()
        // Copied under the name event-database, which the event recipe's content reads.
        context.getDatabasePath("published").copyTo(File(source, "event-database"))
        val zip = File(Files.createTempDirectory("archive").toFile(), "demo-0001.zip")
        // Every entry is AES-encrypted with the same password later passed to ContentArchive.
        val parameters = ZipParameters().apply { isEncryptFiles = true; encryptionMethod = EncryptionMethod.AES }
        ZipFile(zip, "s3cret".toCharArray()).use { file -> source.listFiles()!!.forEach { file.addFile(it, parameters) } }
        val supplier = container.inject<DatabaseSupplier>()
        // The database published before applying, kept so the next wait can tell the rebuilt one
        // apart by identity.
        val before = withTimeout(10_000) { supplier.get().first { it != null } }
        val repository = container.inject<ContentRepository>()
        repository.apply(repository.process(Content(ContentArchive(zip, "s3cret"), version = 1, schema = 1, project = "demo-0001"), true), true)
        // !== compares identity, so any newly published instance ends the wait even before its
        // content is checked.
        withTimeout(10_000) { supplier.get().first { it != null && it !== before } }
        Thread.sleep(300) // lets the automations take the current favourites as their start
    }

    private fun awaitFavorites(list: String, expected: Set<Long>) = runBlocking {
        // Times out after 10,000 ms unless the list's flow emits exactly the expected set.
        withTimeout(10_000) { favorites(list).favoritesFlow.first { it == expected } }
    }

    @Test
    fun activityAddedToMyActivitiesPutsItsScheduleItemsInMySchedule() {
        applyContent("Event.AddActivityToMySchedule")
        favorites("MyActivities").addItem(Id(10))
        awaitFavorites("MySchedule", setOf(1L, 2L))
    }

    @Test
    fun unknownAutomationIsSkippedAndTheOthersStillRun() {
        // The unknown key comes first, and the known automation still has to act: scheduling item
        // 2 brings its activity 10 into MyActivities.
        applyContent("Event.NoSuchAutomation", "Event.AddScheduleItemActivity")
        favorites("MySchedule").addItem(Id(2))
        awaitFavorites("MyActivities", setOf(10L))
    }

    @Test
    fun activityLeavesMyActivitiesOnlyWithItsLastScheduleItem() {
        applyContent("Event.RemoveScheduleItemActivity")
        favorites("MyActivities").addItem(Id(10))
        favorites("MySchedule").addItem(Id(1))
        favorites("MySchedule").addItem(Id(2))
        // Item 2 still belongs to activity 10, so the activity must stay. The sleep gives a wrong
        // removal time to happen before the check, since an absence cannot be awaited.
        favorites("MySchedule").removeItem(Id(1))
        Thread.sleep(500)
        assertEquals(setOf(10L), favorites("MyActivities").favorites)
        // Removing the last schedule item of activity 10 must empty MyActivities.
        favorites("MySchedule").removeItem(Id(2))
        awaitFavorites("MyActivities", emptySet())
    }
}
