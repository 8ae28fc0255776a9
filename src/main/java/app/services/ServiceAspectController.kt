/*
 * Pairs an aspect with the switch the service manager turns on or off.
 */
package app.services

public interface ServiceAspectController {
    fun getAspect(): ServiceAspect

    fun setActive(active: Boolean)
}
