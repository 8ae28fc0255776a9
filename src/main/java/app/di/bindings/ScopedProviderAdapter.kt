package app.di.bindings

import androidx.lifecycle.ViewModel
import app.parameter.ArgsHolder
import app.scope.BindingScope

/**
 * Wraps a [ScopedProvider] and returns its result as a [ViewModel].
 */
class ScopedProviderAdapter(
    val delegate: ScopedProvider
) : Function2<BindingScope, ArgsHolder, Any> {
    /**
     * Throws ClassCastException when the delegate returns something other than a ViewModel.
     */
    override fun invoke(scope: BindingScope, args: ArgsHolder): Any =
        delegate(scope, args) as ViewModel
}
