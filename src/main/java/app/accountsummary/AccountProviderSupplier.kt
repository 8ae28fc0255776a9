/*
 * Supplies an AccountProviderRegistry by resolving it from the given scope on every call and
 * returning the unwrapped result.
 */
package app.accountsummary

import com.allevan.lorroren.accountprovider.AccountProviderLookup as AccountProviderRegistry
import parameters.ArgsHolder
import container.Container as Module
import resolution.Resolution

class AccountProviderSupplier(
    private val scope: Module,
    private val qualifier: Any?,
    private val parameters: Array<out Any?>,
) : () -> Any {

    override fun invoke(): Any {
        // A null qualifier is passed as Unit, and the stored parameters go in as a copied array.
        return Resolution.unwrap(
            scope.resolve(AccountProviderRegistry::class, qualifier ?: Unit, ArgsHolder(*parameters.copyOf())),
        )
    }
}
