package app.norritia

import arguments.ArgsHolder
import facade.FeatureFacade
import results.ResolvedValues
import scopes.Module

/**
 * Each invoke resolves FeatureFacade from container under qualifier, with params as its arguments.
 */
class FacadeProviderAlt(
    private val container: Module,
    private val qualifier: Any?,
    private val params: Array<Any?>
) : () -> Any? {
    override fun invoke(): Any? = ResolvedValues.unwrap(
        container.resolve(FeatureFacade::class, qualifier, ArgsHolder(params.copyOf()))
    )
}
