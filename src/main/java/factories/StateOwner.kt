/*
 * Acts as a binding factory that returns a new ContentArchiveOpener on each call, drawing its
 * dependencies from the injector scope it is handed; the passed args are never read.
 */
package factories

import app.content.archive.ContentArchiveOpener
import app.di.injection.Injector
import app.storage2.StorageManager
import app.zip.Zip4jEncryptedExtractor
import kotlinx.serialization.json.Json
import parameters.ArgsHolder
import resolution.Resolution

/** Builds the ContentArchiveOpener: the scope's storage and Json, archives unpacked with zip4j. */
class StateOwner : (Injector, ArgsHolder) -> Any {
    /**
     * Each dependency is resolved with Unit and an empty ArgsHolder, then unwrapped and cast, so a
     * binding of another type fails here with ClassCastException.
     */
    override fun invoke(scope: Injector, args: ArgsHolder): Any = ContentArchiveOpener(
        Resolution.unwrap(scope.resolve(StorageManager::class, Unit, ArgsHolder())) as StorageManager,
        Zip4jEncryptedExtractor(),
        Resolution.unwrap(scope.resolve(Json::class, Unit, ArgsHolder())) as Json,
    )
}
