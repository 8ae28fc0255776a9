package app.norritia

import arguments.ArgsHolder
import localization.Localization
import results.ResolvedValues
import scopes.Module

/**
 * Each invoke resolves Localization from container under qualifier, with params as its arguments.
 */
class LocalizationProviderAlt(
    private val container: Module,
    private val qualifier: Any?,
    private val params: Array<Any?>
) : () -> Any? {
    override fun invoke(): Any? = ResolvedValues.unwrap(
        container.resolve(Localization::class, qualifier, ArgsHolder(params.copyOf()))
    )
}
