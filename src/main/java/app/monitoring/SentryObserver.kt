package app.monitoring

import android.content.Context
import io.sentry.IScope
import io.sentry.ScopeCallback
import java.util.Locale

/** Tags Sentry's scope with the app's package and the locale it started in. */
class SentryObserver(private val context: Context) : ScopeCallback {

    override fun run(scope: IScope) {
        scope.setTag("package", context.packageName)
        scope.setTag("locale", Locale.getDefault().toLanguageTag())
    }
}
