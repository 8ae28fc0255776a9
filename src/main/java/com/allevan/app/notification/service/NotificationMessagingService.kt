/*
 * Receives Firebase Cloud Messaging callbacks and turns messages that carry a notification payload
 * into a system notification that opens MainActivity. Each dependency is held as a Lazy, so it is
 * resolved from AppDependencies only when a callback first uses it. The tap target starts as the
 * "onTap" data string. It is decoded as a serialized Route, with RouteResolver as the fallback,
 * then re-encoded with the notification id into the launch intent's extras. A refreshed token is
 * stored and registered on the single-thread coroutine scope, and remote state is then
 * repopulated.
 */
package com.allevan.app.notification.service

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Bundle
import android.telephony.TelephonyManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.allevan.app.MainActivity
import com.allevan.lorroren.navigation.route.Route
import com.allevan.pax.R
import dependencies.AppDependencies
import container.Container
import analytics2.Logger
import parameters.ArgsHolder
import resolution.Resolution
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import app.notification.repository.RegistrationStore
import flags.FeatureFlags
import routing.RouteResolver
import app.remotestate.RemoteStateWriter
import app.remotestate2.AppRemoteStateEntry

/**
 * The same key names are used both to read the incoming message data and to write the launch
 * intent's extras.
 */
private const val ONTAP_KEY = "onTap"
private const val NOTIFICATION_ID_KEY = "notification_id"

class NotificationMessagingService : FirebaseMessagingService() {

    /**
     * AppDependencies.instance() runs when the service is constructed, but each dependency is resolved
     * only on first use.
     */
    val tokenStore: Lazy<FeatureFlags> = AppDependencies.instance().let { dependencies ->
        lazy { (Resolution.unwrap(dependencies.resolve(FeatureFlags::class, Unit, ArgsHolder())) as FeatureFlags) }
    }
    val routeResolver: Lazy<RouteResolver> = AppDependencies.instance().let { dependencies ->
        lazy { (Resolution.unwrap(dependencies.resolve(RouteResolver::class, Unit, ArgsHolder())) as RouteResolver) }
    }
    val scope: Lazy<CoroutineScope> = AppDependencies.instance().let { dependencies ->
        lazy { (Resolution.unwrap(dependencies.resolve(CoroutineScope::class, "singleThreadScope", ArgsHolder())) as CoroutineScope) }
    }
    val routeDecoder: Lazy<Json> = AppDependencies.instance().let { dependencies ->
        lazy { (Resolution.unwrap(dependencies.resolve(Json::class, Unit, ArgsHolder())) as Json) }
    }

    /**
     * Data-only messages, where the notification is null, are logged and otherwise ignored.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.info((AppDependencies.instance() as Container).logger, "Notification Message received")
        // Check if message contains a notification payload.
        if (remoteMessage.notification != null) {
            val title: String? = remoteMessage.notification?.title
            val messageBody: String? = remoteMessage.notification?.body

            val notificationId = remoteMessage.data[NOTIFICATION_ID_KEY]

            // When decoding throws, the error is logged and the resulting null sends the raw
            // string to RouteResolver. A successful decode never reaches the resolver. The route
            // stays null if the key is absent or neither path yields a value.
            val route: Route? = remoteMessage.data[ONTAP_KEY]?.let {
                try {
                    routeDecoder.value.decodeFromString(Route.serializer(), it)
                } catch (exception: Throwable) {
                    Logger.error((AppDependencies.instance() as Container).logger, "Couldn't resolve route", exception)
                    null
                }
                ?: run {
                    routeResolver.value.resolve(it, null)
                }
            }

            val channelId: String = getString(R.string.default_notification_channel_id)
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder = NotificationCompat.Builder(this, channelId).apply {
                setSmallIcon(R.drawable.notification_icon)
                setContentTitle(title)
                setContentText(messageBody)
                setAutoCancel(true)
            }
            notificationBuilder.setSound(defaultSoundUri)

            val bundle = Bundle()

            route?.let {
                // The route is re-encoded instead of copying the raw string, so a value that came
                // from the resolver also reaches the intent in serialized Route form.
                val json = (Resolution.unwrap(AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder())) as Json)
                bundle.putString(ONTAP_KEY, json.encodeToString(Route.serializer(), route))
            }

            notificationId?.let {
                bundle.putString(NOTIFICATION_ID_KEY, it)
            }

            val intent = Intent(this, MainActivity::class.java).apply {
                action = Intent.ACTION_MAIN
                putExtras(bundle)
            }

            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
            // PendingIntent, because the intents differ only in extras. Each new message therefore
            // replaces the extras that older notifications would deliver.
            val pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            notificationBuilder.setContentIntent(pendingIntent)
            val notificationManager = NotificationManagerCompat.from(this.applicationContext)
            // Because the notification id is fixed at 0, each new message replaces the
            // notification already shown instead of adding another.
            notificationManager.notify(0, notificationBuilder.build())
        }
    }

    override fun onNewToken(newToken: String) {
        Logger.info((AppDependencies.instance() as Container).logger, "Refreshed Firebase FCM token")
        // The store is resolved on the callback thread. Inside the coroutine the token is saved
        // before register runs, and both run in order on the single-thread scope.
        val registrationStore = (Resolution.unwrap(AppDependencies.instance().resolve(RegistrationStore::class, Unit, ArgsHolder())) as RegistrationStore)
        scope.value.launch {
            registrationStore.setPushToken(newToken)
            registrationStore.register(newToken)
        }

        val telephonyManager = this.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val remoteStateWriter = (Resolution.unwrap(AppDependencies.instance().resolve(RemoteStateWriter::class, Unit, ArgsHolder())) as RemoteStateWriter)
        // This runs synchronously, outside the coroutine, so it may finish before the new token
        // has been stored.
        AppRemoteStateEntry(telephonyManager, tokenStore.value).populate(remoteStateWriter)
    }

    override fun onSendError(message: String, exception: Exception) {
        // Send failures are only logged here and are not retried.
        Logger.warn((AppDependencies.instance() as Container).logger, "Error $message happened: $exception", exception)
    }

    companion object
}
