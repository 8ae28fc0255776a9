package app.binding

import com.allevan.event.performers.PerformersListFeature

/**
 * A zero-argument factory, with arity 0, that builds a new PerformersListFeature on each invoke.
 */
object PerformerClassFactoryC {
    const val arity: Int = 0
    operator fun invoke(): PerformersListFeature = PerformersListFeature()
}
