/*
 * Sets up the process at launch. It creates the default notification channel and builds the
 * dependency container from a remote-state registry and the toolkit and app assemblies. It then
 * uses that container to start the startup task, build the schedule automation runner, run the
 * session redirect, begin location setup, hook Sentry and fill remote state.
 * AppDependencies.instance must be assigned before any resolve call and before the deferred
 * bindings are applied, because every later step resolves through it. A configuration change
 * pushes the new locale list into the container and resets it.
 */
package com.allevan.app

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.res.Configuration
import android.telephony.TelephonyManager
import app.bootstrap.Bootstrap
import app.di.registry.BindingRegistry
import app.di4.ModuleAssembly
import app.features.FeaturesRemoteStateEntry
import app.locale.LocaleLists
import app.location.LocationService
import app.monitoring.SentryObserver
import app.remotestate.RemoteStateWriter
import app.remotestate.registry.RemoteStateProvider
import app.remotestate.registry.RemoteStateRegistry
import app.remotestate2.AppRemoteStateEntry
import app.remotestate2.CoreRemoteStateEntry
import app.setup.AppSetup
import app.startup.StartupTask
import app.schedule.MyScheduleAutomationRunner
import com.allevan.pax.R
import com.allevan.toolkit.di.assembly.ToolkitAssembly
import container.Container
import dependencies.AppDependencies
import flags.FeatureFlags
import io.sentry.android.core.performance.AppStartMetrics
import io.sentry.Sentry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import parameters.Parameters
import resolution.Resolution
import schedule.SelectedViewSerializerProvider
import session.SessionManager2

open class KibaApplication : Application() {

    /**
     * Runs work that onCreate does not wait for. Nothing in this class cancels it, so it lives as
     * long as the process.
     */
    private val applicationScope = CoroutineScope(Dispatchers.IO)

    /**
     * Built on first read, inside the runBlocking in onCreate. The cast throws if the provider
     * returns any other type.
     */
    private val sessionLazy = lazy { SelectedViewSerializerProvider(1).invoke() as SessionManager2 }

    /**
     * The cast throws if AppDependencies.instance is not a Container.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        (AppDependencies.instance as Container).apply {
            // Locales are assigned before reset() is called. A null locale list from the
            // configuration stays null.
            locales = newConfig.locales?.let(LocaleLists::toList)
            reset()
        }
    }

    override fun onCreate() {
        // Called before super.onCreate, with onApplicationPostCreate at the very end, so Sentry's
        // app-start timing spans this whole method.
        AppStartMetrics.onApplicationCreate(this)
        super.onCreate()

        // Uses the channel id from resources. On later launches, creating a channel with an
        // existing id does not change its importance.
        val notificationChannel = NotificationChannel(
            getString(R.string.default_notification_channel_id),
            "Default",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        (applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .createNotificationChannel(notificationChannel)

        // Runs before any registry or container is built.
        Bootstrap.initialize(this)

        // Dependency Injection
        val assemblies = AppSetup.ASSEMBLIES + listOf(MainAppAssembly())
        val registeredRemoteStateEntries = listOf<RemoteStateProvider>(
            CoreRemoteStateEntry(),
            FeaturesRemoteStateEntry()
        )
        val remoteStateRegistry = RemoteStateRegistry()
        // Each entry is added on its own while the providers list's lock is held.
        for (entry in registeredRemoteStateEntries) {
            synchronized(remoteStateRegistry.providers) {
                remoteStateRegistry.providers.addAll(arrayOf<RemoteStateProvider>(entry))
            }
        }
        val pool = BindingRegistry()
        pool.loadAssemblies(ToolkitAssembly(this))
        // Toolkit bindings load first, then AppSetup.ASSEMBLIES followed by MainAppAssembly.
        pool.loadAssemblies(*assemblies.toTypedArray())
        // Published before the deferred bindings are applied and before any resolve below.
        AppDependencies.instance = Container(remoteStateRegistry, pool, this)
        pool.loadAssemblies(*emptyList<ModuleAssembly>().toTypedArray())

        // Apply the registrations left pending while the assemblies were loaded
        val deferred = pool.deferred
        for (pending in deferred) {
            pending.binder.bind(pool)
        }
        // Cleared only after every pending binder has run, so a later pass over pool.deferred does
        // not bind them again.
        deferred.clear()

        (Resolution.unwrap(
            AppDependencies.instance.resolve(StartupTask::class, Unit, Parameters(*emptyArray<Any>()))
        ) as StartupTask).start()
        // The event automations follow the event configuration from now on.
        Resolution.unwrap(
            AppDependencies.instance.resolve(MyScheduleAutomationRunner::class, Unit, Parameters(*emptyArray<Any>()))
        )

        // Blocks the main thread until the session redirect finishes. This is also the first read
        // of sessionLazy, after StartupTask has started and the automation runner has been
        // resolved.
        runBlocking {
            sessionLazy.value.redirect()
        }

        // Location setup runs on the IO scope, so onCreate carries on without waiting for it.
        applicationScope.launch {
            (Resolution.unwrap(
                AppDependencies.instance.resolve(LocationService::class, Unit, Parameters(*emptyArray<Any>()))
            ) as LocationService).initialize()
        }

        Sentry.configureScope(SentryObserver(this))

        val remoteState = Resolution.unwrap(
            AppDependencies.instance.resolve(RemoteStateWriter::class, Unit, Parameters(*emptyArray<Any>()))
        ) as RemoteStateWriter
        val featureFlags = Resolution.unwrap(
            AppDependencies.instance.resolve(FeatureFlags::class, Unit, Parameters(*emptyArray<Any>()))
        ) as FeatureFlags
        // The TelephonyManager is passed as null when getSystemService returns null or another
        // type.
        AppRemoteStateEntry(
            getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager,
            featureFlags
        ).populate(remoteState)

        AppStartMetrics.onApplicationPostCreate(this)
    }

    companion object {

        const val ZERO = 0
    }
}
