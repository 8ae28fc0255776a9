/*
 * Picks a factory by kind. Kind 0 builds a WidgetU with no dependencies. Any other kind resolves
 * an ActivityRepository, a Localization and a ConfigProvider from the scope and passes them to
 * ListCombiner.combine.
 */
package app.di2

import activity.repository.ActivityRepository
import app.config.ConfigProvider
import localization.Localization
import app.modules.event.ListCombiner
import app.ui.widgets.WidgetU

class TripleDependencyLambda(@JvmField val kind: Int) : (kq.c_2, iq.a_2) -> Any? {

    override fun invoke(scope: kq.c_2, args: iq.a_2): Any? {
        return when (kind) {
            0 -> {
                // Reading the field initializes the constructor reference class
                val ctor = UFactoryRef.ARITY
                WidgetU()
            }
            else -> {
                val kClass = ActivityRepository::class
                // The arguments are evaluated left to right, so the repository is looked up before
                // localization and config. Each lookup uses an empty parameter list and ignores
                // the args given to invoke.
                ListCombiner.INSTANCE.combine(
                    e5.a_2.h(scope.a(kClass, ir.e0_2.a, iq.a_2(*arrayOf<Any?>()))),
                    e5.a_2.h(scope.a(Localization::class, ir.e0_2.a, iq.a_2(*arrayOf<Any?>()))),
                    e5.a_2.h(scope.a(ConfigProvider::class, ir.e0_2.a, iq.a_2(*arrayOf<Any?>())))
                )
            }
        }
    }
}
