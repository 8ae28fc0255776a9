/*
 * Builds one of two objects by kind: kind 0 wraps a configuration holder obtained through c in a
 * configuration wrapper, and any other kind passes a WidgetResolver obtained through c to the
 * widget resolver factory.
 */
package app.services

import app.di2.WidgetResolverFactoryRef
import app.widgets.resolver.WidgetResolver

class ServiceDefinitionResolver(private val kind: Int) : Function2<kq.c_2, iq.a_2, Any> {
    override fun invoke(c: kq.c_2, a: iq.a_2): Any = when (kind) {
        0 -> ConfigurationWrapperFactory.CONFIG_FACTORY.invoke(
            e5.a_2.h(
                c.a(ServicesConfigurationHolder::class, Unit, iq.a_2(*arrayOf<Any?>()))
            ) as ServicesConfigurationHolder
        )
        else -> WidgetResolverFactoryRef.invoke(
            e5.a_2.h(c.a(WidgetResolver::class, Unit, iq.a_2(*arrayOf<Any?>()))) as WidgetResolver
        )
    }
}
