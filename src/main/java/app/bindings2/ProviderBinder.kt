/*
 * Adapts a ViewModelFactory to an untyped two-argument function by casting the scope to
 * BindingScope and the arguments to ArgsHolder before calling it.
 */
package app.bindings2

import args.ArgsHolder
import binding.BindingScope

internal class ThuziApiBinder(
    private val provider: ViewModelFactory,
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, args: Any?): Any? {
        val bindingScope: BindingScope = scope as BindingScope
        val argsHolder: ArgsHolder = args as ArgsHolder

        return provider(bindingScope, argsHolder)
    }
}
