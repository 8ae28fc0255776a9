/*
 * ViewModel that holds its three constructor dependencies as public properties and adds no
 * behavior; registrationManager is a plain JVM field with no getter.
 */
package registration

import androidx.lifecycle.ViewModel
import app.content3.UrlParamResolver
import recipe.RegistrationConfigurationHolder

class AttendeeViewModel(
    val localStorage: UrlParamResolver,
    val configuration: RegistrationConfigurationHolder,
    @JvmField val registrationManager: ThuziRegistrationManager,
): ViewModel()
