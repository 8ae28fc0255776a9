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
        // copyOf(0) gives an empty array, so the registry is resolved with no arguments.
        return Resolution.unwrap(
            scope.resolve(AccountProviderRegistry::class, qualifier ?: Unit, ArgsHolder(*parameters.copyOf(0))),
        )
    }
}
