/*
 * Identifies a metrics provider by name and derives a ServiceAspect from that same name.
 */
package app.metrics

import app.services.ServiceAspect

data class ProviderName(val name: String) {
    internal val aspect = ServiceAspect(name)

    override fun toString(): String = "Provider(name=$name)"

    companion object
}
