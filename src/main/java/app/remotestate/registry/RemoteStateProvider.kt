package app.remotestate.registry

/** A sink of the app's logger. */
interface RemoteStateProvider {
    fun log(priority: Int, message: String, throwable: Throwable?)
}
