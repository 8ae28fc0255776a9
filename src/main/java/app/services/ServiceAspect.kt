/*
 * Names a service aspect; equal names give equal aspects and map keys.
 */
package app.services

data class ServiceAspect(val name: String) {

    companion object
}
