/*
 * Visitor with one method that receives a MetricsProvider to act on.
 */
package app.item.keys

import app.metrics.MetricsProvider

interface EventVisitor {
    fun visit(metrics: MetricsProvider)
}
