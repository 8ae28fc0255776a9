/*
 * Answers each FeatureFlags query from android.os.Build at call time; the context parameter is not
 * used.
 */
package flags

import android.content.Context
import android.os.Build

/** FeatureFlags read from android.os.Build. */
class FeatureFlagsImpl(context: Context) : FeatureFlags {

    override val sdkVersion: Int
        get() = Build.VERSION.SDK_INT

    override fun manufacturer(): String = Build.MANUFACTURER

    override fun model(): String = Build.MODEL

    override fun osVersion(): String = Build.VERSION.RELEASE

    /**
     * A fixed string, not read from the build or the installed package.
     */
    override fun getLibraryVersion(): String = "4.4.0"
}
