package app.di.bindings

import java.io.File

/**
 * Processes event data files.
 */
interface EventFileSource {
    /**
     * Processes the file at [fileName].
     */
    suspend fun parse(fileName: File): Any

    /**
     * Processes [fileIn] together with [fileOut].
     */
    suspend fun load(fileIn: File, fileOut: File): Any
}
