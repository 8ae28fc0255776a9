/*
 * Binding that takes the InterestsConfigurationHolder from the scope and wraps it with
 * ConfigurationHolderFactory, ignoring the arguments.
 */
package interests.bindings

import com.allevan.lorroren.interests.recipe.InterestsConfigurationHolder
import app.di.injection.Injector as BindingScope
import parameters.ArgsHolder
import dependencies.get

internal val ConfigurationProviderBinding: (BindingScope, ArgsHolder) -> Any =
    { scope, args -> ConfigurationHolderFactory(scope.get<InterestsConfigurationHolder>()) }
