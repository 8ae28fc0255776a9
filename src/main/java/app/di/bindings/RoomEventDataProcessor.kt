package app.di.bindings

import android.content.Context
import java.io.File
import suppliers.DatabaseSupplier

/**
 * The event data of a content is a prebuilt Room database file, `event-database`: [load] checks it
 * is an SQLite file and copies it to the output directory; [parse] swaps the app's event database
 * for the one in the given directory.
 */
class RoomEventDataProcessor(
    val context: Context,
    val databaseSource: DatabaseSupplier,
) : EventFileSource {

    override suspend fun load(fileIn: File, fileOut: File): Any {
        val source = File(fileIn, DATABASE_NAME)
        check(source.isFile) { "No event database in $fileIn" }
        val header = source.inputStream().use { it.readNBytes(SQLITE_HEADER.size) }
        check(header.contentEquals(SQLITE_HEADER)) { "$source is not an SQLite database" }
        val target = File(fileOut, DATABASE_NAME)
        if (target.canonicalFile != source.canonicalFile) {
            source.copyTo(target, overwrite = true)
        }
        return target
    }

    override suspend fun parse(fileName: File): Any {
        applyDatabaseCoroutine(fileName)
        return File(fileName, DATABASE_NAME)
    }

    companion object {
        const val DATABASE_NAME = "event-database"
        private val SQLITE_HEADER = "SQLite format 3\u0000".toByteArray(Charsets.US_ASCII)
    }
}
