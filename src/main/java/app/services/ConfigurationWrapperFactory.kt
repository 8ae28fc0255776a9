/*
 * Wraps a given ServicesConfigurationHolder in a ServicesConfigurationWrapper; the companion keeps
 * one shared factory instance for callers to reuse.
 */
package app.services

class ConfigurationWrapperFactory : Function1<ServicesConfigurationHolder, ServicesConfigurationWrapper> {

    override fun invoke(p1: ServicesConfigurationHolder): ServicesConfigurationWrapper {
        return ServicesConfigurationWrapper(p1)
    }

    companion object {
        val CONFIG_FACTORY = ConfigurationWrapperFactory()
    }
}
