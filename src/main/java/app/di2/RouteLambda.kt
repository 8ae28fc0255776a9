/*
 * Resolves RouteController and then AggregateMetricsService from the scope with empty parameter
 * lists. It passes each through e5.a_2.h and builds a RouteWidget through
 * RouteFactoryRef.INSTANCE.
 */
package app.di2

import com.allevan.core.metrics.service.AggregateMetricsService
import com.allevan.lorroren.navigation.route.RouteController

class RouteLambda : (kq.c_2, iq.a_2) -> Any? {

    override fun invoke(scope: kq.c_2, args: iq.a_2): Any? {
        val kClass = RouteController::class
        return RouteFactoryRef.INSTANCE.invoke(
            e5.a_2.h(scope.a(kClass, ir.e0_2.a, iq.a_2(*arrayOf<Any?>()))),
            e5.a_2.h(scope.a(AggregateMetricsService::class, ir.e0_2.a, iq.a_2(*arrayOf<Any?>())))
        )
    }
}
