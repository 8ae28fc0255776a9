package providers

import app.config.ConfigurationHolder
import app.di.injection.Injector
import config.RecipeConfiguration
import parameters.ArgsHolder
import resolution.Resolution

/** Kind 4 builds the onboarding recipe over the module's ConfigurationHolder (the only kind registered). */
class RecipeProvider(private val kind: Int) : (Injector, ArgsHolder) -> Any {
    override fun invoke(scope: Injector, args: ArgsHolder): Any = when (kind) {
        4 -> RecipeConfiguration(Resolution.unwrap(scope.resolve(ConfigurationHolder::class, Unit, ArgsHolder())) as ConfigurationHolder)
        else -> throw IllegalArgumentException("RecipeProvider kind $kind is unknown")
    }
}
