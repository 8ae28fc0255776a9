/*
 * Binding that ignores scope and arguments and returns a new PlainState.
 */
package registration

import parameters.ArgsHolder
import plugins.PlainState
import scope.BindingScope

internal val plainStateBinding: BindingScope.(ArgsHolder) -> PlainState = {
    emptyStateProvider()
}
