package app.remotestate2

import android.util.Log
import app.remotestate.registry.RemoteStateProvider

/** The logger's Logcat sink: each message, with its throwable's stack trace, under one tag. */
class CoreRemoteStateEntry : RemoteStateProvider {

    override fun log(priority: Int, message: String, throwable: Throwable?) {
        val text = if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable)
        Log.println(priority, TAG, text)
    }

    private companion object {
        const val TAG = "Kiba"
    }
}
