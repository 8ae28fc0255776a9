package com.allevan.event.dao

import android.content.Context
import androidx.room.Room
import androidx.sqlite.util.ProcessLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import dependencies.AppDependencies
import suppliers.DatabaseSupplier

class RoomDatabaseHelper(private val context: Context, coroutineScope: CoroutineScope) : DatabaseSupplier {

    /**
     * Stays null until the first build finishes, so consumers must handle null.
     */
    private val scope = MutableStateFlow<EventDatabase?>(null)

    override fun get(): StateFlow<EventDatabase?> = scope.asStateFlow()

    init {
        // Rebuild the database whenever a new source file is published
        coroutineScope.launch {
            // collectLatest cancels a build still running when a newer file arrives, so only the
            // latest file's database is published.
            EventDatabase.scope.collectLatest { file ->
                // Applying a content publishes no file first, only to swap the database standing: no database
                // without a file is built for it, readers would read it empty.
                if (file == null && scope.value != null) return@collectLatest
                AppDependencies.instance().logger.info("Creating Event database from file $file")
                // Every build uses the same database name.
                val builder = Room.databaseBuilder(context, EventDatabase::class.java, "event-database")
                if (file != null) {
                    builder.createFromFile(file)
                }
                val database = builder.build()
                if (file != null) {
                    // Room copies the file only where no database stands yet, so the file is put under the name
                    // first, in place of what stands there (the database the apply closed, read again, copies its
                    // own content's file once more), by one rename: a database built before, read again, opens the
                    // name without a lock and would create an empty file where none stood. Room copies under a
                    // lock of the name: this takes it too, so no other copy falls between.
                    val lock = ProcessLock("event-database", context.filesDir, false)
                    lock.lock()
                    try {
                        val path = context.getDatabasePath("event-database")
                        val copy = file.copyTo(java.io.File("$path.copy"), overwrite = true)
                        java.io.File("$path-wal").delete()
                        java.io.File("$path-shm").delete()
                        copy.renameTo(path)
                        database.openHelper.writableDatabase
                    } finally {
                        lock.unlock()
                    }
                }
                scope.value = database
            }
        }
    }
}
