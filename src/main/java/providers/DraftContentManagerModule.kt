/*
 * For kind 1, builds a ConcreteDraftContentManager from the injector scope; any other kind throws
 * IllegalArgumentException.
 */
package providers

import app.auth.signing.CoreAPI
import app.content3.UrlParamResolver
import app.di.injection.Injector
import app.remotestate.RemoteStateWriter
import configuration.ConfigurationHolder
import draftcontent.ConcreteDraftContentManager
import kotlinx.serialization.json.Json
import kq.LazyInstance
import parameters.ArgsHolder
import resolution.Resolution

/** Kind 1 builds the draft content manager (DraftContentAssembly's DraftContentManager). */
class DraftContentManagerModule(private val kind: Int) : (Injector, ArgsHolder) -> Any {
    override fun invoke(scope: Injector, args: ArgsHolder): Any = when (kind) {
        // UrlParamResolver and RemoteStateWriter are wrapped in LazyInstance with the scope rather
        // than passed to scope.resolve here. ConfigurationHolder, CoreAPI and Json are resolved
        // right away in argument order, then unwrapped and cast, so a binding of the wrong type
        // throws ClassCastException at this point.
        1 -> ConcreteDraftContentManager(
            LazyInstance(UrlParamResolver::class, scope, Unit),
            Resolution.unwrap(scope.resolve(ConfigurationHolder::class, Unit, ArgsHolder())) as ConfigurationHolder,
            Resolution.unwrap(scope.resolve(CoreAPI::class, Unit, ArgsHolder())) as CoreAPI,
            LazyInstance(RemoteStateWriter::class, scope, Unit),
            Resolution.unwrap(scope.resolve(Json::class, Unit, ArgsHolder())) as Json,
        )
        // Kind 1 is the only one registered anywhere in the sources.
        else -> throw IllegalArgumentException("DraftContentManagerModule kind $kind is unknown")
    }
}
