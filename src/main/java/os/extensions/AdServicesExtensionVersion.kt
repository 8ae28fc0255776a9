/*
 * Reads SdkExtensions' version for extension 1000000 again on every access.
 */
package os.extensions

import android.os.ext.SdkExtensions

object AdServicesExtensionVersion {

    val version: Int
        get() = SdkExtensions.getExtensionVersion(1000000)
}
