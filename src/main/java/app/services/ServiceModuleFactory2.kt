/*
 * Builds by kind: kind 0 returns a fresh configuration holder; any other kind obtains a Context
 * and a ScreenBase through c and passes both to the widget collection context factory.
 */
package app.services

import android.content.Context
import app.di2.ScreenBase
import app.di2.WidgetCollectionContextFactoryRef

class ServiceModuleFactory2(private val kind: Int) : Function2<kq.c_2, iq.a_2, Any> {
    override fun invoke(c: kq.c_2, a: iq.a_2): Any = when (kind) {
        0 -> ConfigurationHolderFactory.invoke()
        else -> WidgetCollectionContextFactoryRef.invoke(
            e5.a_2.h(c.a(Context::class, Unit, iq.a_2(*arrayOf<Any?>()))) as Context,
            e5.a_2.h(c.a(ScreenBase::class, Unit, iq.a_2(*arrayOf<Any?>()))) as ScreenBase
        )
    }
}
