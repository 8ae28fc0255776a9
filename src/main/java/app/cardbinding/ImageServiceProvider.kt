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
     * Resolves Localization from scope on every call. copyOf(0) always passes an empty argument
     * array.
     */
    override fun invoke(): Any? {
        val clazz = Localization::class
        val arguments = ArgsHolder(*params.copyOf(0))
        return Resolution.unwrap(scope.resolve(clazz, key, arguments))
    }
}
