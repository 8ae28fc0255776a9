/*
 * For kind 3, resolves Context and then ConfigurationHolder from the scope, unwrapping and casting
 * each, and builds a RecipeOverrideConfiguration from them; any other kind throws
 * IllegalArgumentException.
 */
package providers

import android.content.Context
import app.config.ConfigurationHolder
import app.di.injection.Injector
import config.RecipeOverrideConfiguration
import parameters.ArgsHolder
import resolution.Resolution

/** Kind 3 builds the onboarding recipe override (the only kind registered). */
class RecipeOverrideProvider(private val kind: Int) : (Injector, ArgsHolder) -> Any {
    override fun invoke(scope: Injector, args: ArgsHolder): Any = when (kind) {
        // This ConfigurationHolder is app.config's, a different type from the
        // configuration.ConfigurationHolder that DraftContentManagerModule resolves.
        3 -> RecipeOverrideConfiguration(
            Resolution.unwrap(scope.resolve(Context::class, Unit, ArgsHolder())) as Context,
            Resolution.unwrap(scope.resolve(ConfigurationHolder::class, Unit, ArgsHolder())) as ConfigurationHolder,
        )
        else -> throw IllegalArgumentException("RecipeOverrideProvider kind $kind is unknown")
    }
}
