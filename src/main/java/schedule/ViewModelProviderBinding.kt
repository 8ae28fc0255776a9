package schedule

import androidx.lifecycle.ViewModel as s0_2
import app.di.injection.Injector as BindingScope
import parameters.ArgsHolder

/**
 * Named wrapper around the factory lambda; calls forward both arguments unchanged.
 */
class ScheduleItemNotificationDataProviderBindingFactory(
    private val factory: (BindingScope, ArgsHolder) -> s0_2,
) : (BindingScope, ArgsHolder) -> s0_2 {

    override fun invoke(scopeRegistry: BindingScope, params: ArgsHolder): s0_2 =
        factory(scopeRegistry, params)
}
