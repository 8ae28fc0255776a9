/*
 * Defines the errors for a content archive that cannot be opened, is malformed, cannot be moved,
 * or carries the wrong schema or version number. Each subclass keeps the failing ContentArchive,
 * whose toString leaves out its secret, and builds its message from it on each read.
 */
package com.allevan.core.content.archive

/**
 * Sealed, so a when over the five subclasses can be exhaustive. The cause is passed straight to
 * Throwable and may be null.
 */
sealed class ArchiveOpenerException(
    val archive: ContentArchive,
    cause: Throwable?,
) : Throwable(cause) {

    class ArchiveOpenException(archive: ContentArchive, cause: Throwable?) : ArchiveOpenerException(archive, cause) {
        override val message: String?
            get() = "[ArchiveOpenerException] Error opening archive $archive : \n $cause"
    }

    class MalformedArchiveException(archive: ContentArchive, cause: Throwable?) : ArchiveOpenerException(archive, cause) {
        override val message: String?
            get() = "[ArchiveOpenerException] Malformed archive $archive : \n $cause"
    }

    class ArchiveMoveException(archive: ContentArchive, cause: Throwable?) : ArchiveOpenerException(archive, cause) {
        override val message: String?
            get() = "[ArchiveOpenerException] Error moving archive $archive: \n $cause"
    }

    /**
     * Schema and version mismatches pass a null cause and report both numbers instead. For
     * example, expected 3 and actual 2 gives a message ending "expected was: 3, actual was: 2".
     */
    class WrongSchemaException(
        val actualSchema: Int,
        val expectedSchema: Int,
        archive: ContentArchive,
    ) : ArchiveOpenerException(archive, null) {
        override val message: String
            get() = "[ArchiveOpenerException] Wrong schema in $archive, expected was: $expectedSchema, actual was: $actualSchema"
    }

    class WrongVersionException(
        val actualVersion: Int,
        val expectedVersion: Int,
        archive: ContentArchive,
    ) : ArchiveOpenerException(archive, null) {
        override val message: String
            get() = "[ArchiveOpenerException] Wrong version in $archive, expected was: $expectedVersion, actual was: $actualVersion"
    }
}
