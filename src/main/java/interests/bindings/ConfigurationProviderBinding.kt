package interests.bindings

import com.allevan.lorroren.interests.recipe.InterestsConfigurationHolder
import app.ui.bind.BindingScope
import app.ui.bind.ArgsHolder

/**
 * Ignores args; builds a configuration from the holder resolved in scope.
 */
private val ConfigurationProviderBinding: (BindingScope, ArgsHolder) -> Any =
    { scope, args -> ConfigurationHolderFactory(scope.resolve<InterestsConfigurationHolder>()) }
