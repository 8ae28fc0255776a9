/*
 * Adapts a factory lambda taking an injector scope and arguments into a function that returns a
 * ViewModel.
 */
package app.locationdetail

import androidx.lifecycle.ViewModel
import parameters.ArgsHolder
import app.di.injection.Injector as BindingScope

public class LocationDetailViewModelFactory(
    private val conditionBindingFactory: (BindingScope, ArgsHolder) -> Any
) : Function2<BindingScope, ArgsHolder, ViewModel> {
    override fun invoke(bindingScope: BindingScope, params: ArgsHolder): ViewModel {
        // The cast throws ClassCastException if the lambda returns something that is not a
        // ViewModel.
        return conditionBindingFactory.invoke(bindingScope, params) as ViewModel
    }
}
