package webview

import app.location2.LocationConfigHolder
import args.ArgsHolder
import binding.BindingScope
import draftcontent.DraftContentManager
import draftcontent.DraftContentManagerConstructor
import instance.unwrap
import localization.LocalizationService
import localstorage.LocalStorage

/**
 * kind 0 builds the web view adapter, 1 the draft content constructor, and any other value a new
 * LocationConfigHolder.
 */
fun ModuleFactory(kind: Int): (BindingScope, ArgsHolder) -> Any {
    return when (kind) {
        0 -> {
            { scope, argsHolder ->
                val localStorage: LocalStorage = unwrap(scope.get(LocalStorage::class, Unit, ArgsHolder()))
                val localizationService: LocalizationService =
                    unwrap(scope.get(LocalizationService::class, Unit, ArgsHolder()))
                WebViewConstructor(localStorage, localizationService)
            }
        }

        1 -> {
            { scope, argsHolder ->
                val draftContentManager: DraftContentManager =
                    unwrap(scope.get(DraftContentManager::class, Unit, ArgsHolder()))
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
