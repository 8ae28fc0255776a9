package providers

import app.di.injection.Injector
import com.allevan.lorroren.accountprovider.AccountProviderLookup
import com.allevan.lorroren.accountprovider.AccountProviderResolver
import dependencies.AppDependencies

/**
 * The account provider lookup's binding: it resolves providers from the registry it is built from
 * and logs failures through the app's logger.
 */
class AccountProviderLookupFactory(val kind: Int) : (Injector, parameters.ArgsHolder) -> AccountProviderLookup {
  override fun invoke(injector: Injector, args: parameters.ArgsHolder): AccountProviderLookup =
    AccountProviderResolver(injector, AppDependencies.instance().logger)
}
