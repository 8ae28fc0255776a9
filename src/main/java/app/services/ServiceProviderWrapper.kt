/*
 * Adapts a metrics provider to an aspect controller: its aspect is read once from the provider's
 * name, and setActive calls enable or disable.
 */
package app.services

import app.metrics.MetricsProvider

abstract class ServiceProviderWrapper<P : MetricsProvider>(
    val provider: P
) : ServiceAspectController {
    private val aspect = provider.name.aspect
    override fun getAspect(): ServiceAspect {
        return aspect
    }

    override fun setActive(active: Boolean) {
        if (active) {
            provider.enable()
        } else {
            provider.disable()
        }
    }
}
