/*
 * Resolves a WidgetCollectionLookup from the scope with an empty parameter list and passes it to
 * WidgetCollectionResolverFactoryRef to build the result.
 */
package app.di2

import app.widgets.resolver.WidgetCollectionLookup

class SingleDependencyLambda : (kq.c_2, iq.a_2) -> Any? {

    override fun invoke(scope: kq.c_2, args: iq.a_2): Any? {
        val kClass = WidgetCollectionLookup::class
        return WidgetCollectionResolverFactoryRef.INSTANCE.invoke(
            e5.a_2.h(scope.a(kClass, ir.e0_2.a, iq.a_2(*arrayOf<Any?>())))
        )
    }
}
