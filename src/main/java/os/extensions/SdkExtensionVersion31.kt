/*
 * Reads SdkExtensions' version for extension 31 again on every access.
 */
package os.extensions

import android.os.ext.SdkExtensions

object SdkExtensionVersion31 {

    val version: Int
        get() = SdkExtensions.getExtensionVersion(31)

}
