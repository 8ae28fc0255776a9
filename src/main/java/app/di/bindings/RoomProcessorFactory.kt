package app.di.bindings

import app.event.EventConfigurationHolder
import app.event.EventRecipe

/**
 * Factory for processors that need only file-based dependencies.
 */
object RoomProcessorFactory : Function2<EventFileSource, EventConfigurationHolder, EventRecipe> {
    /**
     * Argument order is fixed: file source first, then the configuration holder.
     */
    override fun invoke(`p1`: EventFileSource, `p2`: EventConfigurationHolder): EventRecipe =
        EventRecipe(`p1`, `p2`)
}
