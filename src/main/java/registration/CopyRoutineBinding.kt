/*
 * Binding that resolves a CopyRoutine and LocalStorage from the scope and wraps them in a
 * CopyRoutineAdapter through copyRoutineProvider.
 */
package registration

import app.registration.CopyRoutine
import localstorage.LocalStorage
import parameters.ArgsHolder
import plugins.CopyRoutineAdapter
import resolution.Resolution
import scope.BindingScope

internal val copyRoutineBinding: BindingScope.(ArgsHolder) -> CopyRoutineAdapter = {
    copyRoutineProvider(
        Resolution.unwrap(resolve(CopyRoutine::class, Unit, ArgsHolder())) as CopyRoutine,
        Resolution.unwrap(resolve(LocalStorage::class, Unit, ArgsHolder())) as LocalStorage
    )
}
