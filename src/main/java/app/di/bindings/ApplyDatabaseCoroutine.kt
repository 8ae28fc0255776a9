package app.di.bindings

import dependencies.AppDependencies
import com.allevan.event.dao.EventDatabase
import kotlinx.coroutines.flow.first
import java.io.File

suspend fun RoomEventDataProcessor.applyDatabaseCoroutine(fileOutName: File) {
    val database = databaseSource.get().first()
    // Must be null, or the compareAndSet below will not publish the new file.
    EventDatabase.scope.value = null
    database?.close()

    context.deleteDatabase("event-database")

    // Same name as the database just deleted, inside fileOutName.
    val file = File(fileOutName, "event-database")
    // Publishes the new database file only if no other file was set meanwhile.
    EventDatabase.scope.compareAndSet(null, file)
    // Applied once the database built from it stands.
    databaseSource.get().first { it != null && it !== database }

    AppDependencies.instance().logger.info("New database successfully applied.")
}
