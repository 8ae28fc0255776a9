/*
 * Adapts an untyped two-argument function to the (BindingScope, ArgsHolder) -> ViewModel shape by
 * passing both arguments through and casting the result, so a non-ViewModel result throws.
 */
package app.lorroren.di

import androidx.lifecycle.ViewModel
import parameters.ArgsHolder
import app.di.injection.Injector as BindingScope

class BindProviderAdapter(private val delegate: Function2<Any?, Any?, Any?>) : Function2<BindingScope, ArgsHolder, ViewModel> {

     override fun invoke(p1: BindingScope, p2: ArgsHolder): ViewModel {
         return delegate(p1, p2) as ViewModel
     }
 }
