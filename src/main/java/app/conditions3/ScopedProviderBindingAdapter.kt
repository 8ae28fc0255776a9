/*
 * Same adaptation as a plain two-argument function, but declared covariant in T, so an adapter for
 * a subtype fits where a supertype result is expected.
 */
package app.conditions3

import parameters.ArgsHolder
import app.di.injection.Injector as BindingScope

private class ScopedProviderBindingAdapter<out T>(
    private val provider: (BindingScope.(ArgsHolder) -> T)
) : (BindingScope, ArgsHolder) -> T {

    override fun invoke(scope: BindingScope, args: ArgsHolder): T =
        provider(scope, args)
}
