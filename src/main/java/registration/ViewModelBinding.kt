/*
 * Adapts an AppServiceBindings provider into a binding function whose result is cast to ViewModel.
 */
package registration

import androidx.lifecycle.ViewModel
import app.binding.AppServiceBindings
import parameters.ArgsHolder
import scope.BindingScope

class ViewModelBinding(
    val provider: AppServiceBindings,
) : Function2<BindingScope, ArgsHolder, ViewModel> {
    override fun invoke(p1: BindingScope, p2: ArgsHolder): ViewModel {
        // A result that is not a ViewModel throws ClassCastException here.
        return provider.invoke(p1, p2) as ViewModel
    }
}
