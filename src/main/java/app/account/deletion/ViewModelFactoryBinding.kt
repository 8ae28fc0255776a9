package app.account.deletion

import androidx.lifecycle.ViewModel as s0_2
import parameters.ArgsHolder
import app.di.injection.Injector

/**
 * Casts the provider's result to s0_2 unchecked; any other type throws ClassCastException.
 */
fun ViewModelFactoryBinding(provider: (Any?, Any?) -> Any?): Injector.(ArgsHolder) -> s0_2 = { params -> provider(this, params) as s0_2 }
