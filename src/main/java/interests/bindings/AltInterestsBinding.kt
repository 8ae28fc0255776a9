package interests.bindings

import app.ui.bind.BindingScope
import app.ui.bind.ArgsHolder

/**
 * Ignores scope and args; each call creates a new page.
 */
private val AltInterestsBinding: (BindingScope, ArgsHolder) -> Any =
    { _, _ -> AltInterestsFactory.invoke() }
