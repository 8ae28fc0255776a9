package app.lorroren.di

import androidx.lifecycle.ViewModel as s0_2
import parameters.ArgsHolder
import app.di.injection.Injector as BindingScope

/**
 * Casts untyped arguments for delegate; a wrong type throws ClassCastException.
 */
class BindProviderAdapter(private val delegate: Function2<Any?, Any?, Any?>) : Function2<BindingScope, ArgsHolder, s0_2> {

     override fun invoke(p1: BindingScope, p2: ArgsHolder): s0_2 {
         return delegate(p1, p2) as s0_2
     }
 }
