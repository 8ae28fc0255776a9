/*
 * Registration configuration that passes a fixed 0 to BaseRegistrationConfig and adds nothing
 * else.
 */
package registration2

import config.BaseRegistrationConfig

class RegistrationConfig : BaseRegistrationConfig(0)
