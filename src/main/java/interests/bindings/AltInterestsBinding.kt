/*
 * Binding that ignores its scope and arguments and returns a new InterestsPickerPage.
 */
package interests.bindings

import app.di.injection.Injector as BindingScope
import parameters.ArgsHolder

internal val AltInterestsBinding: (BindingScope, ArgsHolder) -> Any =
    { _, _ -> AltInterestsFactory.invoke() }
