package inject

import args.ArgsHolder
import instance.unwrap
import localization.LocalizationService
import module.Module

internal class DependencyResolver(
    val container: Module,
    val qualifier: Any?,
    val parameters: Array<Any?>
) : () -> LocalizationService {

    /**
     * Each call queries container again with the stored qualifier and parameters spread as
     * arguments.
     */
    override fun invoke(): LocalizationService =


         unwrap(container.get(LocalizationService::class, qualifier, args = ArgsHolder(*parameters)))
}
