/*
 * Chooses a factory by kind when the scope resolves this entry. Kind 0 builds a WidgetB, and any
 * other value builds an ActivitiesListFeature. Neither branch uses scope or args.
 */
package app.di2

import app.modules.event.ActivitiesListFeatureRef
import app.ui.widgets.WidgetB
import com.allevan.event.activity.ActivitiesListFeature

class ActivityModuleLambda(@JvmField val kind: Int) : (kq.c_2, iq.a_2) -> Any? {

    override fun invoke(scope: kq.c_2, args: iq.a_2): Any? {
        return when (kind) {
            0 -> {
                // Reading the field initializes the constructor reference class
                val ctor = BFactoryRef.ARITY
                WidgetB()
            }
            else -> {
                // Reached for every kind except 0, for example 1 or -1.
                val ctor = ActivitiesListFeatureRef.ARITY
                ActivitiesListFeature()
            }
        }
    }
}
