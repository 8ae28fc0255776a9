/*
 * Wraps the two-argument RouteWidget constructor in one shared INSTANCE. RouteLambda resolves a
 * RouteController and an AggregateMetricsService from the scope and passes them here in that
 * order.
 */
package app.di2

import app.ui.widgets.RouteWidget
import com.allevan.core.metrics.service.AggregateMetricsService
import com.allevan.lorroren.navigation.route.RouteController
import kotlin.jvm.internal.FunctionReferenceImpl

class RouteFactoryRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    (RouteController, AggregateMetricsService) -> Any? {
    companion object {
        @JvmField
        val INSTANCE = RouteFactoryRef(
            2,
            RouteWidget::class.java,
            "<init>",
            "<init>(Lcom/allevan/lorroren/navigation/route/RouteController;Lcom/allevan/core/metrics/service/AggregateMetricsService;)V",
            0
        )
    }

    /**
     * p1 and p2 go straight to the constructor in the order given, which matches the descriptor:
     * controller first, metrics service second.
     */
    override fun invoke(p1: RouteController, p2: AggregateMetricsService): Any {
        return RouteWidget(p1, p2)
    }
}
