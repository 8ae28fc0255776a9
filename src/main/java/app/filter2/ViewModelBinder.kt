/*
 * Adapts a Koin definition that returns Any? into one that returns a ViewModel. A result that is
 * not a ViewModel throws ClassCastException.
 */
package app.filter2

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ViewModelBinder(val binder: (Scope, ParametersHolder) -> Any?) : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        binder(scope, params) as ViewModel
}
