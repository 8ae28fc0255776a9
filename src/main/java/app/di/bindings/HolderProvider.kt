/*
 * Supplies a new RemindersFeature from HolderFactory on each call, ignoring the scope and args it
 * receives.
 */
package app.di.bindings

import parameters.ArgsHolder
import app.di.injection.Injector as BindingScope

object HolderProvider : Function2<BindingScope, ArgsHolder, Any> {
    /**
     * Creates a new instance through [HolderFactory].
     */
    override fun invoke(scope: BindingScope, args: ArgsHolder): Any {
        val result = HolderFactory.invoke()
        return result
    }
}
