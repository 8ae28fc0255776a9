package app.cardbinding

import localization.Localization
import container.Container
import parameters.ArgsHolder
import resolution.Resolution

class ImageServiceProvider(
    val scope: Container,
    val key: Any,
    val params: Array<Any?>
) : () -> Any? {
    /**
     * Resolves Localization from scope on every call, with params as its arguments.
     */
    override fun invoke(): Any? {
        val clazz = Localization::class
        val arguments = ArgsHolder(*params.copyOf())
        return Resolution.unwrap(scope.resolve(clazz, key, arguments))
    }
}
