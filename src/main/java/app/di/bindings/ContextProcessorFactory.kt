/*
 * Builds a CachedEventRecipe by passing a Context, an EventFileSource and an
 * EventConfigurationHolder to its constructor in the order they arrive.
 */
package app.di.bindings

import android.content.Context
import app.event.CachedEventRecipe
import app.event.EventConfigurationHolder

/**
 * Factory for processors that need a Context parameter.
 */
object ContextProcessorFactory : Function3<Context, EventFileSource, EventConfigurationHolder, CachedEventRecipe> {
    override fun invoke(
        ctx: Context,
        source: EventFileSource,
        configHolder: EventConfigurationHolder
    ): CachedEventRecipe = CachedEventRecipe(ctx, source, configHolder)
}
