package schedule

import androidx.lifecycle.ViewModel as s0_2
import app.di.injection.Injector as BindingScope
import parameters.ArgsHolder

class ScheduleUserInterfaceViewModelFactoryBinding(
    private val factory: (BindingScope, ArgsHolder) -> s0_2,
) : (BindingScope, ArgsHolder) -> s0_2 {

    /**
     * Result is whatever the wrapped factory returns for these arguments.
     */
    override fun invoke(scopeRegistry: BindingScope, params: ArgsHolder): s0_2 =
        factory(scopeRegistry, params)
}
