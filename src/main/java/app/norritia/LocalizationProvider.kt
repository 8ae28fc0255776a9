package app.norritia

import parameters.ArgsHolder
import localization.Localization
import resolution.Resolution as ResolvedValues
import container.Container as Module

/**
 * Each invoke resolves Localization from container under qualifier, with params as its arguments.
 */
class LocalizationProvider(
    private val container: Module,
    private val qualifier: Any,
    private val params: Array<Any?>
) : () -> Any? {
    override fun invoke(): Any? = ResolvedValues.unwrap(
        container.resolve(Localization::class, qualifier, ArgsHolder(*params.copyOf()))
    )
}
