package registration

import app.automation.Automation
import app.di.injection.Injector
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import com.allevan.core.automation.AutomationKey
import parameters.ArgsHolder

/** Binds an automation under its key, built anew on each resolve, where AutomationFactory.create looks it up. */
fun registerFactory(registry: BindingRegistry, key: AutomationKey, builder: (Injector, ArgsHolder) -> Any) {
    registry.register(Automation::class, BindingScope.PROVIDER, key, builder)
}
