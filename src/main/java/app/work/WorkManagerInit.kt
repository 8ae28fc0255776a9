/*
 * Assembles the WorkManager runtime and also holds small helpers for state caching.
 * buildWorkManager creates the task executor and builds the WorkDatabase with its migrations. It
 * then creates the constraint trackers, the work processor and two schedulers, and returns them
 * bundled in a WidgetCollectionFragmentBinding. The database must exist before the processor and
 * the system scheduler, which both receive it. The state helpers reach the shared observer cache
 * and default equivalence through getters that read them on every access.
 */
package app.work

import analytics2.SettingsProvider
import android.content.Context
import androidx.work.Configuration
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemjob.SystemJobService
import app.collection.StateCache
import app.compose.Composer
import app.compose.MutableValueHolder
import app.compose.OwnedState
import app.compose.StateCaches
import app.compose.StateEquivalence
import app.compose.StateFactory
import app.compose.StateObserver
import app.compose.StateRef
import app.core.StateValue
import com.google.android.gms.internal.measurement.ic_2
import com.allevan.pax.R
import constraints.Trackers
import database.Database
import database.DatabaseFactory
import inprocess.InProcessScheduler
import io.sentry.android.replay.capture.q_2
import jobs.SystemJobScheduler
import tasks.WorkExecutor
import utils.Components
import workcore.WorkLogger

object WorkManagerInit : SettingsProvider {

    @JvmStatic
    fun buildWorkManager(
        context: Context,
        configuration: Configuration
    ): WidgetCollectionFragmentBinding {
        val workTaskExecutor = WorkExecutor(configuration.c)
        val applicationContext = context.applicationContext
        val serialTaskExecutor = workTaskExecutor.serialTaskExecutor
        val clock = configuration.d
        // Read from resources, so the database choice below is set per build configuration rather
        // than in code.
        val useTestDatabase = context.resources.getBoolean(R.bool.workmanager_test_configuration)

        // Test configurations get an unnamed database that allows queries on the main thread
        val builder: Database.Builder<WorkDatabase>
        if (useTestDatabase) {
            builder = Database.Builder(applicationContext, WorkDatabase::class.java, null)
            builder.allowMainThreadQueries = true
        } else {
            builder = DatabaseFactory.databaseBuilder(applicationContext, WorkDatabase::class.java, "androidx.work.workdb")
            builder.openHelperFactory = DatabaseHelperFactory(applicationContext)
        }
        builder.queryExecutor = serialTaskExecutor
        builder.callbacks.add(CleanupCallback(clock))
        // Steps are registered for each version from 1 up to 15 and then 21 to 22;
        // VersionMigration handles 2→3, 5→6, 10→11 and 21→22 with the application context.
        builder.addMigration(Migration1To2)
        builder.addMigration(VersionMigration(applicationContext, 2, 3))
        builder.addMigration(Migration3To4)
        builder.addMigration(Migration4To5)
        builder.addMigration(VersionMigration(applicationContext, 5, 6))
        builder.addMigration(Migration6To7)
        builder.addMigration(Migration7To8)
        builder.addMigration(Migration8To9)
        builder.addMigration(Migration9To10(applicationContext))
        builder.addMigration(VersionMigration(applicationContext, 10, 11))
        builder.addMigration(Migration11To12)
        builder.addMigration(Migration12To13)
        builder.addMigration(Migration13To14)
        builder.addMigration(Migration14To15)
        builder.addMigration(VersionMigration(applicationContext, 21, 22))
        // With requireMigration off, a version gap that no registered step covers, such as 15 to
        // 21, is not treated as required, and a downgrade may discard the database.
        builder.requireMigration = false
        builder.allowDestructiveMigrationOnDowngrade = true
        val database = builder.build()

        val tracker = Trackers(context.applicationContext, workTaskExecutor)
        val processor = WorkProcessor(context.applicationContext, configuration, workTaskExecutor, database)

        // SystemJobService is enabled right after the scheduler is built, so the component is on
        // before the schedulers are handed out.
        val systemJobScheduler = SystemJobScheduler(context, database, configuration)
        Components.setEnabled(context, SystemJobService::class.java, true)
        WorkLogger.get().debug(Schedulers.TAG, "Created SystemJobScheduler and enabled SystemJobService")
        // The in-process scheduler shares the tracker, processor and executor with the rest of the
        // runtime; WorkStarter wraps the same processor.
        val schedulers = listOf<Scheduler>(
            systemJobScheduler,
            InProcessScheduler(context, configuration, tracker, processor, WorkStarter(processor, workTaskExecutor), workTaskExecutor)
        )
        return WidgetCollectionFragmentBinding(
            context.applicationContext,
            configuration,
            workTaskExecutor,
            database,
            schedulers,
            processor,
            tracker
        )
    }

    /**
     * Both getters reread their source on every access instead of caching it in this object.
     */
    private val observerCache: q_2
        get() = StateCaches.observers

    private val valueHolderSnapshotFlow
        get() = StateFactory.defaultEquivalence

    /**
     * Gets the cached observer collection, creating and storing an empty one if there is none yet.
     */
    @JvmStatic
    fun getOrCreateCache(): StateCache<StateObserver> {
        val cache = observerCache
        @Suppress("UNCHECKED_CAST")
        var observers = cache.a() as StateCache<StateObserver>?
        if (observers == null) {
            observers = StateCache(emptyArray<StateObserver>())
            cache.b(observers)
        }
        return observers
    }

    /**
     * Creates an owned state from an equivalence and the calculation that produces its value.
     */
    @JvmStatic
    fun createOwnedState(equivalence: StateEquivalence<Any?>, memoed: () -> Any?): OwnedState<Any?> {
        return OwnedState(equivalence, memoed)
    }

    /**
     * Every holder made here uses StateFactory.defaultEquivalence.
     */
    @JvmStatic
    fun createValueHolder(value: Any?): StateRef<Any?> =
        StateRef<Any?>(value, valueHolderSnapshotFlow)

    /**
     * Returns the holder remembered by the composer, creating it on first use, updated to the given value.
     */
    @JvmStatic
    fun rememberValueHolder(value: StateValue, composer: Composer): MutableValueHolder<Any?> {
        // Composer.Empty marks a slot with nothing remembered yet, so only the first pass creates
        // and stores a holder; later passes get the same one back.
        var holder = composer.rememberedValue()
        if (holder == Composer.Empty) {
            holder = createValueHolder(value)
            composer.updateRememberedValue(holder)
        }
        // The cast throws ClassCastException if the slot holds anything other than a
        // MutableValueHolder.
        @Suppress("UNCHECKED_CAST")
        holder as MutableValueHolder<Any?>
        // Runs on every call, so the holder always reflects the latest value; on the first pass it
        // repeats the value given to the constructor.
        holder.setValue(value)
        return holder
    }

    override fun getSettings(): Any {
        return ic_2.t.get().W()
    }
}
