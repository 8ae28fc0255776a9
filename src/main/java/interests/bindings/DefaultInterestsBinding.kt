/*
 * Binding that ignores its scope and arguments and returns a new InterestsPickerFeature.
 */
package interests.bindings

import app.di.injection.Injector as BindingScope
import parameters.ArgsHolder

internal val DefaultInterestsBinding: (BindingScope, ArgsHolder) -> Any =
    { _, _ -> DefaultInterestsFactory.invoke() }
