package version

import android.os.Build

/** The platform version the app runs on, injected so version gates read one source. */
class VersionInfo {
    fun sdk(): Int = Build.VERSION.SDK_INT
}
