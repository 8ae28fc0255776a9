package flags

/** The device and build the app runs on, as read by the remote state and the platform services. */
interface FeatureFlags {

    /** Build.VERSION.SDK_INT */
    val sdkVersion: Int

    fun manufacturer(): String

    fun model(): String

    fun osVersion(): String

    /** The version of the app's library (the app_version the remote state reports). */
    fun getLibraryVersion(): String
}
