/*
 * Chooses a factory by kind. Kind 0 resolves a ScreenBase from the scope and passes it to
 * WidgetCollectionFactoryRef. Any other kind builds a MyActivitiesListProvider without touching
 * the scope.
 */
package app.di2

import app.modules.event.MyActivitiesListProviderRef
import com.allevan.event.activity.MyActivitiesListProvider

class CounterResolverLambda(@JvmField val kind: Int) : (kq.c_2, iq.a_2) -> Any? {

    override fun invoke(scope: kq.c_2, args: iq.a_2): Any? {
        return when (kind) {
            0 -> {
                // The lookup uses an empty parameter list, and the args given to invoke are not
                // forwarded.
                val kClass = ScreenBase::class
                WidgetCollectionFactoryRef.INSTANCE.invoke(
                    e5.a_2.h(scope.a(kClass, ir.e0_2.a, iq.a_2(*arrayOf<Any?>())))
                )
            }
            else -> {
                // Reading the field initializes the constructor reference class
                val ctor = MyActivitiesListProviderRef.ARITY
                MyActivitiesListProvider()
            }
        }
    }
}
