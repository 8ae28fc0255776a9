package app.account.deletion

import androidx.lifecycle.ViewModel
import parameters.ArgsHolder
import app.di.injection.Injector

/**
 * Casts the provider's result to ViewModel unchecked; any other type throws ClassCastException.
 */
fun ViewModelFactoryBinding(provider: (Any?, Any?) -> Any?): Injector.(ArgsHolder) -> ViewModel = { params -> provider(this, params) as ViewModel }
