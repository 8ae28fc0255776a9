/*
 * Exposes the CopyRoutineAdapter constructor as a factory over a copy routine and storage.
 */
package registration

import app.registration.CopyRoutine
import localstorage.LocalStorage
import plugins.CopyRoutineAdapter

val copyRoutineProvider: (CopyRoutine, LocalStorage) -> CopyRoutineAdapter = ::CopyRoutineAdapter
