/*
 * Wraps a ViewModelBindingFactory as an (Injector, ArgsHolder) -> ViewModel function, passing both
 * arguments through and casting the result to ViewModel.
 */
package app.maps

import androidx.lifecycle.ViewModel
import parameters.ArgsHolder
import app.di.injection.Injector

class BarcodeViewModelFactory(private val factory: ViewModelBindingFactory) : (Injector, ArgsHolder) -> ViewModel {

    override fun invoke(bindingScope: Injector, params: ArgsHolder): ViewModel {
        return factory.invoke(bindingScope, params) as ViewModel
    }
}
