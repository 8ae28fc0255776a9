package container

import android.content.Context
import app.di.registry.BindingRegistry
import app.di.resolver.BindingResolver
import app.remotestate.registry.RemoteStateRegistry
import java.time.ZoneId
import java.util.Locale

/**
 * The app's container, set once at start as AppDependencies.instance: resolves from the registry,
 * and holds the logger, the application context and the locales of the current configuration.
 */
class Container(
    val logger: RemoteStateRegistry,
    val registry: BindingRegistry,
    val context: Context
) : BindingResolver by registry {

    /** The configuration's locales, preferred first; null until a configuration change sets them. */
    var locales: List<Locale>? = null

    /** The preferred locale, taken again from [locales] on each [reset]. */
    var locale: Locale = Locale.getDefault()
        private set

    /** The device's time zone, used where the content names none. */
    val timeZone: ZoneId get() = ZoneId.systemDefault()

    fun reset() {
        locale = locales?.firstOrNull() ?: Locale.getDefault()
    }
}
