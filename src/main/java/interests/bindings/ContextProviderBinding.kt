package interests.bindings

import android.content.Context
import com.allevan.lorroren.interests.recipe.InterestsConfigurationHolder
import app.ui.bind.BindingScope
import app.ui.bind.ArgsHolder

/**
 * Ignores args; both context and holder are resolved from the scope.
 */
private val ContextProviderBinding: (BindingScope, ArgsHolder) -> Any =
    { scope, args -> ContextConfigurationFactory(scope.resolve<Context>(), scope.resolve<InterestsConfigurationHolder>()) }
