package app.lorroren.di

import androidx.lifecycle.s0_2
import app.di.parameters.ArgsHolder
import app.di.scope.BindingScope

/**
 * Casts untyped arguments for delegate; a wrong type throws ClassCastException.
 */
class BindProviderAdapter(private val delegate: Function2<BindingScope, ArgsHolder, s0_2>) : Function2<Any?, Any?, Any?> {

     override fun invoke(p1: Any?, p2: Any?): Any {
         return delegate(p1 as BindingScope, p2 as ArgsHolder)
     }
 }
