package app.norritia

import parameters.ArgsHolder
import localization.Localization
import resolution.Resolution as ResolvedValues
import container.Container as Module

/**
 * Each invoke resolves Localization from container under qualifier; params never reach the
 * resolver.
 */
class LocalizationProvider(
    private val container: Module,
    private val qualifier: Any,
    private val params: Array<Any?>
) : () -> Any? {
    // The arguments are always passed as an empty copy.
    override fun invoke(): Any? = ResolvedValues.unwrap(
        container.resolve(Localization::class, qualifier, ArgsHolder(*params.copyOf(0)))
    )
}
