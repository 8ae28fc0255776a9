/*
 * Sends events to Firebase Analytics with a shared bundle of base parameters. Setup registers this
 * provider's Firebase titles for the screen and item keys. It then starts two coroutines that keep
 * the installation ID and content version current in that bundle, and writes the app and library
 * versions once. Events are dropped until enable is called. Each logged event copies the base
 * bundle under its lock, then adds the project and the caller's parameters.
 */
package app.metrics

import android.content.Context
import android.os.Bundle
import app.content.serializers.ContentRepository
import app.content3.UrlParamResolver
import app.item.keys.EventName
import app.item.keys.EventParameter
import app.item.keys.itemCategory as itemCategoryKey
import app.item.keys.itemId as itemIdKey
import app.item.keys.itemName as itemNameKey
import app.screen.arguments.screenIdKey
import app.screen.arguments.screenNameKey
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import flags.FeatureFlags
import android.os.Bundle as ParamsBuilder
import java.util.regex.Pattern

class FirebaseProvider(
    private val config: ContentRepository,
    urlParamResolver: UrlParamResolver,
    context: Context,
    coroutineScope: CoroutineScope,
    private val versionProvider: FeatureFlags,
) : MetricsProvider {
    companion object {
        // Keeps at most 40 characters and replaces anything outside [a-zA-Z0-9_] with '_'
        fun sanitizeName(name: String): String {
            // Truncation runs before replacement, so the result never exceeds 40 characters; for
            // example "add to-cart!" becomes "add_to_cart_".
            val truncated = name.take(40)
            val pattern = Pattern.compile("[^a-zA-Z0-9_]")
            val matcher = pattern.matcher(truncated)
            return matcher.replaceAll("_")
        }
    }

    override val name = AnalyticsName.value

    /**
     * Firebase is only obtained on the first enable or disable call, since logEvent returns early
     * before enable.
     */
    private val analytics = lazy {
        FirebaseAnalytics.getInstance(context)
    }
    /**
     * Starts false, so every logEvent is ignored until enable is called.
     */
    private var enabled = false

    /** The parameters added to every event: installation, content and app versions. */
    private val params = ParamsBuilder()

    init {
        with(EventParameter) {
            screenNameKey.set(name, FirebaseAnalytics.Param.SCREEN_CLASS)
            screenIdKey.set(name, FirebaseAnalytics.Param.SCREEN_NAME)
            itemIdKey.set(name, FirebaseAnalytics.Param.ITEM_ID)
            itemNameKey.set(name, FirebaseAnalytics.Param.ITEM_NAME)
            itemCategoryKey.set(name, FirebaseAnalytics.Param.ITEM_CATEGORY)
        }

        // The same Bundle instance serves as the lock for both coroutines and for logEvent.
        val params = this.params

        coroutineScope.launch {
            // collectLatest writes each newly emitted ID, so the bundle always holds the latest
            // one.
            urlParamResolver.storageReader.installationId.flow.collectLatest { installationId ->
                synchronized(params) { params.putString("installation_id", installationId) }
            }
        }

        coroutineScope.launch {
            // A null model or version is recorded as "unavailable" rather than leaving the key
            // absent.
            config.contentsFlow.collectLatest { model ->
                synchronized(params) {
                    params.putString(
                        "current_content_version",
                        model?.version?.toString() ?: "unavailable",
                    )
                }
            }
        }

        // versionName may be null here, so it falls back to "unavailable".
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        synchronized(params) {
            params.putString("version", packageInfo.versionName ?: "unavailable")
            params.putString(
                "library_version",
                versionProvider.getLibraryVersion(),
            )
        }
    }

    override fun enable() {
        enabled = true
        analytics.value.setAnalyticsCollectionEnabled(enabled)
    }

    override fun disable() {
        enabled = false
        analytics.value.setAnalyticsCollectionEnabled(enabled)
    }

    override fun logEvent(
        event: EventName,
        parameters: Map<EventParameter, String>,
    ) {
        if (enabled.not()) {
            return
        }
        // Events with no title for this provider are dropped without logging anything.
        val eventName = event.titleFor(name)?.let { sanitizeName(it) } ?: return
        // Copying under the lock keeps this event's values stable and keeps per-event keys out of
        // the shared base bundle.
        val bundle = synchronized(params) { Bundle(params) }
        config.latestContent?.project?.let {
            bundle.putString("group_id", it)
        }
        // Caller parameters go in after group_id, so one whose sanitized title is "group_id"
        // replaces it. Blank values are skipped and longer values are cut to 100 characters.
        parameters.forEach { (key, value) ->
            if (value.isNullOrBlank()) return@forEach
            bundle.putString(
                key.titleFor(name)?.let { sanitizeName(it) },
                value.take(100),
            )
        }
        analytics.value.logEvent(eventName, bundle)
    }
}
