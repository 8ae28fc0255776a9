/*
 * Binding that takes a Context and an InterestsConfigurationHolder from the scope and passes both
 * to ContextConfigurationFactory, ignoring the arguments.
 */
package interests.bindings

import android.content.Context
import com.allevan.lorroren.interests.recipe.InterestsConfigurationHolder
import app.di.injection.Injector as BindingScope
import parameters.ArgsHolder
import dependencies.get

internal val ContextProviderBinding: (BindingScope, ArgsHolder) -> Any =
    { scope, args -> ContextConfigurationFactory(scope.get<Context>(), scope.get<InterestsConfigurationHolder>()) }
