/*
 * Adapts a provider lambda with a receiver into a plain two-argument function, passing the scope
 * as receiver and forwarding the arguments unchanged.
 */
package app.conditions3

import parameters.ArgsHolder
import app.di.injection.Injector as BindingScope

private class ProviderBindingAdapter<T>(
    private val provider: (BindingScope.(ArgsHolder) -> T)
) : (BindingScope, ArgsHolder) -> T {
    override fun invoke(scope: BindingScope, p2: ArgsHolder): T = provider(scope, p2)
}
