/*
 * Supplies IKViewBuilder instances lazily by resolving that type from the container given at
 * construction.
 */
package app.banner

import resolution.Resolution.unwrap as resolveTypeOrThrow
import container.Container as Module
import parameters.ArgsHolder
import textstyle.IKViewBuilder

class ViewBuilderProvider(val provider: Module, val qualifier: Any?, val arguments: Array<Any?>) : () -> Any {
    override fun invoke(): Any {
        val type = IKViewBuilder::class
        // Arguments are copied first, so later changes to the caller's array do not reach the
        // resolution.
        return resolveTypeOrThrow(provider.resolve(type, qualifier ?: Unit, ArgsHolder(arguments.copyOf())))
    }
}
