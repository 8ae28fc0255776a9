package app.maps

import androidx.lifecycle.ViewModel
import iq.ArgsHolder
import kq.BindingScope

/**
 * Adds no behaviour of its own; each call goes straight to the wrapped factory.
 */
class BarcodeViewModelFactory(private val factory: ViewModelBindingFactory) : (BindingScope, ArgsHolder) -> ViewModel {

    override fun invoke(bindingScope: BindingScope, params: ArgsHolder): ViewModel {
        return factory.invoke(bindingScope, params)
    }
}
