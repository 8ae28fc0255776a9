/*
 * Binding that resolves LocalStorage, ContentManager and ThuziAPI from the scope, in that order,
 * and builds a ConcreteCopyRoutine through contentStorageProvider.
 */
package registration

import api.ThuziAPI
import contentmanager.ContentManager
import app.registration.ConcreteCopyRoutine
import localstorage.LocalStorage
import parameters.ArgsHolder
import resolution.Resolution
import scope.BindingScope

/**
 * Each dependency is resolved with a new empty ArgsHolder, so the binding's own ArgsHolder
 * argument is ignored.
 */
internal val contentBinding: BindingScope.(ArgsHolder) -> ConcreteCopyRoutine = {
    contentStorageProvider(
        Resolution.unwrap(resolve(LocalStorage::class, Unit, ArgsHolder())) as LocalStorage,
        Resolution.unwrap(resolve(ContentManager::class, Unit, ArgsHolder())) as ContentManager,
        Resolution.unwrap(resolve(ThuziAPI::class, Unit, ArgsHolder())) as ThuziAPI
    )
}
