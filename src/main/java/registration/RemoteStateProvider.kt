/*
 * Exposes the RemoteStateAdapter constructor as a factory over storage and a remote state
 * dispatcher.
 */
package registration

import localstorage.LocalStorage
import plugins.RemoteStateAdapter
import remotestate.RemoteStateDispatcher

val remoteStateProvider: (LocalStorage, RemoteStateDispatcher) -> RemoteStateAdapter = ::RemoteStateAdapter
