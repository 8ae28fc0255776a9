/*
 * Robolectric test of ConcreteContentProcessor, built with the app's StorageManager and a
 * Zip4jEncryptedExtractor. The archive helper builds an AES-encrypted zip holding a config.json
 * that names one recipe, plus an empty colors.json. open must unpack the archive, read the recipe
 * infos and record an Opened state. clean must empty the content's directory, and opening with a
 * different secret must throw and record OpeningFailed.
 */
package com.allevan.core.content.manager

import app.storage2.StorageManager
import app.zip.Zip4jEncryptedExtractor
import com.allevan.core.content.archive.ArchiveOpenerException
import com.allevan.core.content.archive.ContentArchive
import com.allevan.core.content.recipe.ContentRecipeInfo
import dependencies.AppDependencies
import dependencies.inject
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An encrypted content archive goes through the app's content processor: unpacked with its secret
 * into the project's files, config.json read into the content's recipe infos, then cleaned; a
 * wrong secret fails the opening.
 */
@RunWith(RobolectricTestRunner::class)
class ContentArchiveProcessingTest {

    private fun archive(secret: String): File {
        // Each call gets fresh temp directories, so the test's two archives never share files.
        val source = Files.createTempDirectory("content").toFile()
        File(source, "config.json").writeText("""{"recipes":[{"key":{"name":"Colors","version":1},"enabled":true}]}""")
        File(source, "colors.json").writeText("{}")
        // The zip's file name is the project name, demo-0001, plus the .zip extension.
        val zip = File(Files.createTempDirectory("archive").toFile(), "demo-0001.zip")
        // Every added file is encrypted with AES, using the password given to ZipFile.
        val parameters = ZipParameters().apply { isEncryptFiles = true; encryptionMethod = EncryptionMethod.AES }
        // use closes the ZipFile once every file of the source folder has been added.
        ZipFile(zip, secret.toCharArray()).use { file -> source.listFiles()!!.forEach { file.addFile(it, parameters) } }
        return zip
    }

    @Test
    fun archiveOpenedWithItsSecretThenCleaned() = runBlocking {
        val storage = AppDependencies.instance().inject<StorageManager>()
        val processor = ConcreteContentProcessor(storage, Zip4jEncryptedExtractor())
        // The archive is opened with the same secret it was encrypted with.
        val content = Content(ContentArchive(archive("s3cret"), "s3cret"), version = 1, schema = 1, project = "demo-0001")

        processor.open(content)
        // The only recipe info is the one from config.json's key: name Colors, version 1.
        assertEquals(setOf(ContentRecipeInfo("Colors", 1)), content.recipeInfos)
        assertTrue(File(processor.directory(content), "colors.json").isFile && content.stateHistory.state is State.Opened)
        processor.clean(content)
        // Either the directory is gone or it is left empty; both count as cleaned.
        assertTrue(!processor.directory(content).exists() || processor.directory(content).list()!!.isEmpty())

        // The archive contents are the same, but they are opened with other instead of the secret
        // used to encrypt them.
        val wrongSecret = Content(ContentArchive(archive("s3cret"), "other"), version = 1, schema = 1, project = "demo-0001")
        val failure = runCatching { processor.open(wrongSecret) }.exceptionOrNull()
        // The failure must be of the archive-open kind, and the content's history must end in
        // OpeningFailed.
        assertTrue(failure is ArchiveOpenerException.ArchiveOpenException && wrongSecret.stateHistory.state is State.OpeningFailed)
    }
}
