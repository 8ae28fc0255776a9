package app.features

import android.util.Log
import app.remotestate.registry.RemoteStateProvider
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel

/**
 * The logger's Sentry sink: each message becomes a breadcrumb, and an error with a throwable is
 * also captured as an exception.
 */
class FeaturesRemoteStateEntry : RemoteStateProvider {

    override fun log(priority: Int, message: String, throwable: Throwable?) {
        Sentry.addBreadcrumb(Breadcrumb(message).apply {
            category = "log"
            level = when {
                priority >= Log.ERROR -> SentryLevel.ERROR
                priority == Log.WARN -> SentryLevel.WARNING
                priority == Log.INFO -> SentryLevel.INFO
                else -> SentryLevel.DEBUG
            }
        })
        if (priority >= Log.ERROR && throwable != null) {
            Sentry.captureException(throwable)
        }
    }
}
