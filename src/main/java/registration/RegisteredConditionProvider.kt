/*
 * Exposes the ThuziRegisteredCondition constructor as a factory taking a UrlParamResolver.
 */
package registration

import com.allevan.thuzi.account.registration.ThuziRegisteredCondition
import app.content3.UrlParamResolver

val getRegisteredConditionProvider: (UrlParamResolver) -> ThuziRegisteredCondition = ::ThuziRegisteredCondition
