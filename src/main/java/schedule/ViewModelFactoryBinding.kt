/*
 * Wraps a factory function so a ViewModel can be built from a binding scope and arguments;
 * invoking it just delegates.
 */
package schedule

import androidx.lifecycle.ViewModel
import app.di.injection.Injector as BindingScope
import parameters.ArgsHolder

class ScheduleUserInterfaceViewModelFactoryBinding(
    private val factory: (BindingScope, ArgsHolder) -> ViewModel,
) : (BindingScope, ArgsHolder) -> ViewModel {

    override fun invoke(scopeRegistry: BindingScope, params: ArgsHolder): ViewModel =
        factory(scopeRegistry, params)
}
