/*
 * A function object that, when invoked, resolves one service from the container and returns it
 * untyped, so it can act as a lazy initializer. The result is passed through Resolution.unwrap.
 */
package app.widget.image

import resolution.Resolution
import container.Container as Module
import parameters.ArgsHolder
import textstyle.IKViewBuilder
import localization.Localization

// kind 0 resolves the view builder, any other kind the localization.
class ServiceProvider(
    val scope: Module,
    val qualifier: Any?,
    val args: Array<Any?>,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // A null qualifier becomes Unit before resolving, and args is spread into a new
            // ArgsHolder on every call.
            0 -> Resolution.unwrap(scope.resolve(IKViewBuilder::class, qualifier ?: Unit, ArgsHolder(*args)))
            else -> Resolution.unwrap(scope.resolve(Localization::class, qualifier ?: Unit, ArgsHolder(*args)))
        }
    }
}
