package testcontent

import app.content.serializers.ContentRepository
import com.allevan.core.content.archive.ContentArchive
import com.allevan.core.content.manager.Content
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import com.allevan.core.content.initialcontent.ConcreteContentInitializer
import com.allevan.core.content.initialcontent.RunConfiguration
import android.content.Context
import app.storage2.StorageManager
import java.io.File
import java.nio.file.Files
import stubs.StubServer

/**
 * Applies a content of [project] through the content repository, making it the current project (its name signs
 * requests, keys storage): [files] by name, by default an empty `config.json`.
 */
fun applyProjectContent(
    project: String = "demo-0001",
    files: Map<String, String> = mapOf("config.json" to """{"recipes":[]}"""),
) = runBlocking(Dispatchers.IO) {
    val source = Files.createTempDirectory("content").toFile()
    files.forEach { (name, text) -> File(source, name).writeText(text) }
    val zip = File(Files.createTempDirectory("archive").toFile(), "$project.zip")
    val parameters = ZipParameters().apply { isEncryptFiles = true; encryptionMethod = EncryptionMethod.AES }
    ZipFile(zip, "s3cret".toCharArray()).use { archive -> source.listFiles()!!.forEach { archive.addFile(it, parameters) } }
    val repository = AppDependencies.instance().inject<ContentRepository>()
    repository.apply(repository.process(Content(ContentArchive(zip, "s3cret"), version = 1, schema = 1, project = project), true), true)
    Unit
}

/**
 * Starts an OTA server (stubs/ota/server.py) offering one archive of [project] (a Services recipe) in the app's schema;
 * its contents URL is `http://127.0.0.1:<port>/contents`. The caller closes it.
 */
fun otaProjectServer(project: String): StubServer {
    val runContent = AppDependencies.instance().inject<RunConfiguration>().content
    val dir = Files.createTempDirectory("ota").toFile()
    val source = Files.createTempDirectory("content").toFile()
    File(source, "config.json").writeText("""{"recipes":[{"key":{"name":"Services","version":1},"enabled":true}]}""")
    File(source, "services.json").writeText("""{"start":false}""")
    val parameters = ZipParameters().apply { isEncryptFiles = true; encryptionMethod = EncryptionMethod.AES }
    ZipFile(File(dir, "$project-3.zip"), runContent.secret.toCharArray()).use { zip ->
        source.listFiles()!!.forEach { zip.addFile(it, parameters) }
    }
    File(dir, "index.json").writeText("""[{"project":"$project","version":3,"schema":${runContent.schema},"file":"$project-3.zip"}]""")
    return StubServer("stubs/ota/server.py", dir.path)
}

/** Zips the content [files] (name to text) and [binaries] as [zip], AES-encrypted with the run configuration's secret. */
fun zipContent(zip: File, files: Map<String, String>, vararg binaries: File): File {
    val secret = AppDependencies.instance().inject<RunConfiguration>().content.secret
    val source = Files.createTempDirectory("content").toFile()
    val parameters = ZipParameters().apply { isEncryptFiles = true; encryptionMethod = EncryptionMethod.AES }
    ZipFile(zip, secret.toCharArray()).use { z ->
        files.forEach { (name, text) -> z.addFile(File(source, name).apply { writeText(text) }, parameters) }
        binaries.forEach { z.addFile(it, parameters) }
    }
    return zip
}

/**
 * Applies [files] (and [binaries]) as the start applies the archive that the run configuration names by `fileName` (the start's
 * InitialContentSource with the run configuration's fields). The APK has no such asset under the tests, so the storage
 * it is given hands over the archive put in the cache instead.
 */
fun startWithBundledContent(files: Map<String, String>, vararg binaries: File) = runBlocking(Dispatchers.IO) {
    val container = AppDependencies.instance()
    val run = container.inject<RunConfiguration>().content.copy(fileName = "bundled.zip")
    val archive = zipContent(File(container.inject<Context>().cacheDir, "bundled.zip"), files, *binaries)
    val storage = object : StorageManager by container.inject<StorageManager>() {
        override suspend fun getAssetAsFile(assetPath: String) = archive
    }
    ConcreteContentInitializer(container.inject(), run, storage, container.inject()).fetchContent()
    Unit
}
