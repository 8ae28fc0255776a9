/*
 * Holds a ViewModel factory function and forwards each binding-scope-and-arguments call to it
 * unchanged, returning its ViewModel.
 */
package schedule

import androidx.lifecycle.ViewModel
import app.di.injection.Injector as BindingScope
import parameters.ArgsHolder

class ScheduleItemNotificationDataProviderBindingFactory(
    private val factory: (BindingScope, ArgsHolder) -> ViewModel,
) : (BindingScope, ArgsHolder) -> ViewModel {

    override fun invoke(scopeRegistry: BindingScope, params: ArgsHolder): ViewModel =
        factory(scopeRegistry, params)
}
