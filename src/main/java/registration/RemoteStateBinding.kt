/*
 * Binding that resolves LocalStorage and the RemoteStateDispatcher, then builds a
 * RemoteStateAdapter through remoteStateProvider.
 */
package registration

import localstorage.LocalStorage
import parameters.ArgsHolder
import plugins.RemoteStateAdapter
import remotestate.RemoteStateDispatcher
import resolution.Resolution
import scope.BindingScope

/**
 * The incoming ArgsHolder is unused; each dependency is resolved with a new empty one.
 */
internal val remoteStateBinding: BindingScope.(ArgsHolder) -> RemoteStateAdapter = {
    remoteStateProvider(
        Resolution.unwrap(resolve(LocalStorage::class, Unit, ArgsHolder())) as LocalStorage,
        Resolution.unwrap(resolve(RemoteStateDispatcher::class, Unit, ArgsHolder())) as RemoteStateDispatcher
    )
}
