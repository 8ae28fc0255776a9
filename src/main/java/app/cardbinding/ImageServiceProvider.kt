package app.cardbinding

import localization.Localization
import modules.Module
import parameters.ArgsHolder
import resolution.ResolvedValues

class ImageServiceProvider(
    val scope: Module,
    val key: Any?,
    val params: Array<Any?>
) : () -> Any? {
    /**
     * Resolves Localization from scope on every call. copyOf(0) always passes an empty argument
     * array.
     */
    override fun invoke(): Any? {
        val clazz = Localization::class
        val arguments = ArgsHolder(params.copyOf(0))
        return ResolvedValues.unwrap(scope.resolve(clazz, key, arguments))
    }
}
