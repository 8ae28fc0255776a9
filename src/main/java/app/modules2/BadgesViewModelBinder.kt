/*
 * Wraps BadgesBindings as a ViewModel factory, passing scope and args through unchanged; a
 * non-ViewModel result throws a ClassCastException.
 */
package app.modules2

import androidx.lifecycle.ViewModel
import parameters.ArgsHolder
import app.di.injection.Injector as BindingScope

internal class BadgesViewModelBinder(private val bindings: BadgesBindings) : (BindingScope, ArgsHolder) -> ViewModel {
    override fun invoke(scope: BindingScope, params: ArgsHolder): ViewModel {
        return bindings(scope, params) as ViewModel
    }
}
