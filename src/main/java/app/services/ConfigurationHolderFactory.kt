/*
 * Supplies a new, separate ServicesConfigurationHolder on every invocation.
 */
package app.services

object ConfigurationHolderFactory : Function0<ServicesConfigurationHolder> {
    override fun invoke(): ServicesConfigurationHolder {
        return ServicesConfigurationHolder()
    }
}
