package interests.bindings

import app.ui.bind.BindingScope
import app.ui.bind.ArgsHolder

/**
 * Ignores scope and args; each call creates a new feature.
 */
private val DefaultInterestsBinding: (BindingScope, ArgsHolder) -> Any =
    { _, _ -> DefaultInterestsFactory.invoke() }
