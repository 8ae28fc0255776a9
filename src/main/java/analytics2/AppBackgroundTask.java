/*
 * Handles the app moving to the background on the worker thread, using the state in the
 * BackgroundTransition it was built with. It sets the persisted backgrounded flag and the session
 * manager's in-background field, and closes out engagement unless background engagement is
 * disabled. It then sends fresh app metadata to the measurement service when the service can take
 * it, and schedules a batch upload if batch upload is enabled. The transition's holder target must
 * be a SessionManager whose host is a MeasurementService, or the casts fail.
 */
package analytics2;

import android.content.Context;

public final class AppBackgroundTask implements Runnable {
    public final BackgroundTransition state;

    public AppBackgroundTask(BackgroundTransition state) {
        this.state = state;
    }

    @Override
    public final void run() {
        BackgroundTransition state = this.state;
        SessionManager task = (SessionManager) state.holder.target;
        task.checkOnWorkerThread();
        MeasurementService app = (MeasurementService) task.host;
        Logger logger = app.logger;
        Context context = app.context;
        MeasurementService.verifyComponent(logger);
        logger.info.log("Application going to the background");
        PersistedConfig prefs = app.prefs;
        MeasurementService.verifyInitialized(prefs);
        // The backgrounded state is kept in two places: persisted in preferences here, and in
        // memory on the session manager just below.
        prefs.backgrounded.setFlag(true);
        task.checkOnWorkerThread();
        task.inBackground = true;
        AnalyticsConfig config = app.config;
        // Engagement is recorded up to the transition's elapsed time and the engagement timeout is
        // cancelled; when background engagement is disabled both steps are skipped and the timeout
        // stays scheduled.
        if (!config.isBackgroundEngagementDisabled()) {
            long timestamp = state.elapsedMillis;
            EngagementTimer sessions = task.engagement;
            sessions.recordEngagement(timestamp, false, false);
            sessions.timeout.cancel();
        }
        long timestampMillis = state.timestampMillis;
        MeasurementService.verifyComponent(logger);
        logger.debug.logValue(timestampMillis, "Application backgrounded at: timestamp_millis");
        EventRecorder scheduler = app.recorder;
        MeasurementService.verifyActive(scheduler);
        scheduler.checkOnWorkerThread();
        MeasurementService appInstance = (MeasurementService) scheduler.host;
        scheduler.checkInitialized();
        ServiceClient store = appInstance.getServiceClient();
        store.checkOnWorkerThread();
        store.checkInitialized();
        // The labelled block lets a remote service reporting a version below 242600 break out and
        // skip the metadata send. A non-remote service, or a remote one at or above that version,
        // gets app metadata built and sent through runOnService.
        l1: {
            if (store.usesRemoteService()) {
                MeasurementUtils dispatcher = ((MeasurementService) store.host).utils;
                MeasurementService.verifyInitialized(dispatcher);
                if (dispatcher.getServiceVersion() < 242600) {
                    break l1;
                }
            }
            ServiceClient store2 = appInstance.getServiceClient();
            store2.checkOnWorkerThread();
            store2.checkInitialized();
            AppMetadata batch = store2.buildAppMetadata(true);
            store2.runOnService(new MetadataUploadTask(store2, batch));
        }
        AnalyticsConfig config2 = config;
        // With batch upload enabled, a debug package gets a fixed 1000 ms minimum latency; any
        // other package uses BATCH_UPLOAD_LATENCY read from config for its package name.
        boolean canForce = config2.isEnabled(null, ConfigFlags.BATCH_UPLOAD);
        if (canForce) {
            MeasurementUtils dispatcher = app.utils;
            MeasurementService.verifyInitialized(dispatcher);
            long delay;
            if (dispatcher.isDebugPackage(context.getPackageName(), config2.debugPackage)) {
                delay = 1000L;
            } else {
                delay = config2.getLong(context.getPackageName(), ConfigFlags.BATCH_UPLOAD_LATENCY);
            }
            MeasurementService.verifyComponent(logger);
            logger.verbose.logValue(delay, "[sgtm] Scheduling batch upload with minimum latency in millis");
            MeasurementService.verifyNotNull(app.uploadScheduler);
            app.uploadScheduler.scheduleUpload(delay);
        }
    }
}
