/*
 * Creates LocationConfigHolder instances on demand, taking no inputs.
 */
package app.location2

internal object LocationHolderFactory :
    () -> LocationConfigHolder {

    override fun invoke(): LocationConfigHolder {
        // Each call returns a fresh holder.
        return LocationConfigHolder()
    }
}
