/*
 * When invoked, resolves one type from a binding module using the stored scope and arguments, then
 * unwraps the result or throws if it cannot be resolved.
 */
package draremex

import com.allevan.lorroren.accountprovider.AccountProviderLookup as ProviderRegistry
import app.di.resolver.BindingResolver as Module
import localization.Localization
import parameters.ArgsHolder
import resolution.Resolution.unwrap as resolveTypeOrThrow

internal class ServiceFactory(private val module: Module, private val scope: Any, private val args: Array<out Any?>, private val index: Int) : () -> Any? {
  // The index selects which dependency is resolved from the module.
  override fun invoke(): Any? {
    return when (index) {
      // Each call spreads a fresh copy of args into its holder.
      0 -> resolveTypeOrThrow(module.resolve(ProviderRegistry::class, scope, ArgsHolder(*args.copyOf())))
      else -> resolveTypeOrThrow(module.resolve(Localization::class, scope, ArgsHolder(*args.copyOf())))
    }
  }
}
