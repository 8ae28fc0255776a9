/*
 * Holds the nullable configuration; the service manager applies only non-null values.
 */
package app.services

import app.state2.BaseStateHolder
import com.allevan.core.services.manager.ServicesConfiguration

public class ServicesConfigurationHolder : BaseStateHolder<ServicesConfiguration?>(0)
