/*
 * Exposes the AttendeeViewModel constructor as a three-argument factory function value.
 */
package registration

import app.content3.UrlParamResolver
import recipe.RegistrationConfigurationHolder

val attendeeViewModel: (UrlParamResolver, RegistrationConfigurationHolder, ThuziRegistrationManager) -> AttendeeViewModel =
    ::AttendeeViewModel
