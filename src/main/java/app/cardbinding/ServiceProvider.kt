package app.cardbinding

import localization.Localization
import modules.Module
import parameters.ArgsHolder
import resolution.ResolvedValues

class ServiceProvider(
    val scope: Module,
    val key: Any?,
    val params: Array<Any?>
) : () -> Any? {
    /**
     * Resolves Localization from scope on every call, with params as its arguments.
     */
    override fun invoke(): Any? {
        val clazz = Localization::class
        val arguments = ArgsHolder(params.copyOf())
        return ResolvedValues.unwrap(scope.resolve(clazz, key, arguments))
    }
}
