package app.content3

import android.content.Context
import app.notification.repository.RegistrationStore
import com.allevan.core.content.initialcontent.RunConfiguration
import flags.FeatureFlags
import kotlinx.serialization.json.Json
import kq.LazyInstance

/**
 * The app's local storage: every entry is read from and written to [storage] (the DataStore or
 * shared-preferences store), and it carries what its readers of app and content facts use: the
 * context (app version), the run configuration's content, the content repository and the push
 * registration store (resolved when first used), the device facts and the storage's Json.
 */
internal class AppContentContainer(
    private val storage: LocalStorage,
    @JvmField val context: Context,
    @JvmField val configuration: RunConfiguration.Content,
    // app.content.serializers.ContentRepository (not built yet: com.allevan.core.content.manager.Content)
    @JvmField val contentRepository: LazyInstance<*>,
    @JvmField val registrationStore: LazyInstance<RegistrationStore>,
    @JvmField val featureFlags: FeatureFlags,
    @JvmField val json: Json,
) : LocalStorage by storage
