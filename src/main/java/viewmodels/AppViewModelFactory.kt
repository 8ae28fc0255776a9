package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.resolver.BindingResolver
import parameters.ArgsHolder
import resolution.Resolution

/** Builds a view model by the binding registered as ViewModel under its Java class. */
class AppViewModelFactory(private val resolver: BindingResolver) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        Resolution.unwrap(resolver.resolve(ViewModel::class, modelClass, ArgsHolder())) as T
}
