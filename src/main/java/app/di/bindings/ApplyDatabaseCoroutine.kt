package app.di.bindings

import analytics2.Logger
import app.container.Container
import app.dependencies.AppDependencies
import com.allevan.event.dao.EventDatabase
import kotlinx.coroutines.flow.first
import java.io.File

suspend fun RoomEventDataProcessor.applyDatabaseCoroutine(fileOutName: File) {
    val database = databaseSource.databaseFlow().first()
    // Must be null, or the compareAndSet below will not publish the new file.
    EventDatabase.databaseFile.value = null
    database.close()

    context.deleteDatabase("event-database")

    // Same name as the database just deleted, inside fileOutName.
    val file = File(fileOutName, "event-database")
    // Publishes the new database file only if no other file was set meanwhile.
    EventDatabase.databaseFile.compareAndSet(null, file)

    Logger.log((AppDependencies as Container).logger, "New database successfully applied.")
}
