package app.account.deletion

import androidx.lifecycle.ViewModel as s0_2
import parameters.ArgsHolder
import app.di.injection.Injector
import app.di3.SwitchFactory

/**
 * Casts the provider's result to s0_2 unchecked; any other type throws ClassCastException.
 */
fun ViewModelFactoryBinding(provider: SwitchFactory): Injector.(ArgsHolder) -> s0_2 = { params -> provider(this, params) as s0_2 }
