package app.binding

import com.allevan.event.performers.PerformerDetailFeature

/**
 * A zero-argument factory, with arity 0, that builds a new PerformerDetailFeature on each invoke.
 */
object PerformerClassFactoryB {
    const val arity: Int = 0
    operator fun invoke(): PerformerDetailFeature = PerformerDetailFeature()
}
