/*
 * Maps an integer kind to a factory lambda that takes a binding scope and an ArgsHolder and
 * returns the built object. Kinds 0 and 1 resolve their dependencies from the scope before
 * constructing, and any other kind yields a new LocationConfigHolder.
 */
package webview

import app.location2.LocationConfigHolder
import parameters.ArgsHolder
import app.di.injection.Injector as BindingScope
import draftcontent.DraftContentManager
import draftcontent.DraftContentManagerConstructor
import resolution.Resolution
import localization.Localization as LocalizationService
import app.content3.LocalStorage

fun ModuleFactory(kind: Int): (BindingScope, ArgsHolder) -> Any {
    return when (kind) {
        0 -> {
            { scope, argsHolder ->
                val localStorage: LocalStorage = Resolution.unwrap(scope.resolve(LocalStorage::class, Unit, ArgsHolder())) as LocalStorage
                // Each lookup uses Unit as the qualifier and empty arguments, then casts the
                // unwrapped result.
                val localizationService: LocalizationService =
                    Resolution.unwrap(scope.resolve(LocalizationService::class, Unit, ArgsHolder())) as LocalizationService
                // WebViewConstructor takes storage first, unlike the adapter it builds.
                WebViewConstructor(localStorage, localizationService)
            }
        }

        1 -> {
            { scope, argsHolder ->
                val draftContentManager: DraftContentManager =
                    Resolution.unwrap(scope.resolve(DraftContentManager::class, Unit, ArgsHolder())) as DraftContentManager
                DraftContentManagerConstructor.constructorReference(draftContentManager)
            }
        }

        else -> {
            { scope, argsHolder ->
                LocationConfigHolder()
            }
        }
    }
}
