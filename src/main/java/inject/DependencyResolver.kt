/*
 * Supplies a LocalizationService by resolving it from the container on each call, passing the
 * qualifier (Unit when null) and the stored parameters.
 */
package inject

import parameters.ArgsHolder
import resolution.Resolution.unwrap
import localization.Localization as LocalizationService
import container.Container as Module

internal class DependencyResolver(
    val container: Module,
    val qualifier: Any?,
    val parameters: Array<Any?>
) : () -> LocalizationService {

    override fun invoke(): LocalizationService =


         unwrap(container.resolve(LocalizationService::class, qualifier ?: Unit, ArgsHolder(*parameters))) as LocalizationService
}
