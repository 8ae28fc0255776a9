/*
 * Runnable that chooses one of two jobs by the type code given at construction. Type 0 treats the
 * arguments as a ServiceWrapper and an AppMetadata: it uploads batches up to a flag-set limit,
 * optionally flushes batches, and may schedule an sgtm client upload for the app. Any other type
 * runs taskRunnable, which settles the first argument's completion object in one of three ways,
 * depending on context.j() and on whether the call throws.
 */
package analytics2;

public final class DispatchRunnable implements Runnable {
    public final int type;
    /**
     * How these are read depends on type: for 0, firstArg is a ServiceWrapper and secondArg the
     * AppMetadata; otherwise they are the request and its context.
     */
    public final Object secondArg;
    public final Object firstArg;

    public DispatchRunnable(int type, Object firstArg, Object secondArg) {
        this.type = type;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
    }

    private void taskRunnable() {
        m8.r_2 request = (m8.r_2) firstArg;
        m8.h0_2 completion = request.u;
        m8.j_2 context = (m8.j_2) secondArg;
        // The call on request.t runs only when context.j() is false; each outcome then settles
        // completion through exactly one of p, o or q.
        if (!context.j()) {
            Object result;
            try {
                result = request.t.c(context);
            } catch (m8.h_2 e) {
                // A cause that is an Exception is unwrapped, so completion gets the underlying
                // exception; any other cause, such as an Error, leaves the wrapper itself as the
                // failure.
                Throwable cause = e.getCause();
                if (cause instanceof Exception) {
                    completion.o((Exception) e.getCause());
                } else {
                    completion.o(e);
                }
                // Returning here keeps p from also being called after a failure.
                return;
            } catch (Exception e) {
                completion.o(e);
                return;
            }
            completion.p(result);
        } else {
            completion.q();
        }
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ServiceWrapper serviceWrapper = (ServiceWrapper) firstArg;
                serviceWrapper.service.ensureServiceReady();
                MeasurementService service = serviceWrapper.service;
                AppMetadata metadata = (AppMetadata) this.secondArg;
                service.getTaskExecutor().checkWorkerThread();
                service.resetState();
                l7.m_2.h(metadata);
                String appId = metadata.appId;
                l7.m_2.e(appId);
                // The batching flag chooses the loop: a null app id with a time floor of now minus
                // the window, or this app's id with a floor of 0; e.g. now at 1,000,000 with a
                // window of 60,000 gives minTimestamp 940,000.
                if (service.getConfig().getBooleanFlag((String) null, FeatureFlags.BATCH_ENABLED)) {
                    service.getClock().getClass();
                    long centralTimestamp = System.currentTimeMillis();
                    int uploadBatchCountFlag = service.getConfig().getIntFlag(null, FeatureFlags.MAX_BATCH_COUNT);
                    service.getConfig();
                    long minTimestamp = centralTimestamp - ((Long) FeatureFlags.BATCH_WINDOW_MS.get(null)).longValue();
                    int i = 0;
                    // The loop stops at the flag count or at the first false from tryUploadBatch,
                    // so a count of 0 or less attempts nothing.
                    while (i < uploadBatchCountFlag && service.tryUploadBatch((String) null, minTimestamp)) {
                        i++;
                    }

                } else {
                    service.getConfig();
                    long limit = ((Integer) FeatureFlags.DEFAULT_BATCH_COUNT.get(null)).intValue();
                    int i = 0;
                    while (i < limit && service.tryUploadBatch(appId, 0L)) {
                        i++;
                    }
                }
                if (service.getConfig().getBooleanFlag((String) null, FeatureFlags.CLEANUP_ENABLED)) {
                    service.getTaskExecutor().checkWorkerThread();
                    service.flushBatches();
                }
                SettingsStore settingsStore = service.settings;
                int clientSgtmUploadType = com.google.android.gms.internal.measurement.j6_2.a(metadata.flags);
                settingsStore.checkWorkerThread();
                // A client-side upload needs the type derived from metadata.flags to equal 2,
                // isUploadSkipped to be false, and a stored app record whose G().s() is not empty.
                if (clientSgtmUploadType == 2 && !SettingsStore.isUploadSkipped(appId)) {
                    SqlStore sqlStore = settingsStore.owner.sqlStore;
                    MeasurementService.checkNotNull(sqlStore);
                    com.google.android.gms.internal.measurement.h4 appRecord = sqlStore.findAppRecord(appId);
                    if (appRecord != null && appRecord.F() && !appRecord.G().s().isEmpty()) {
                        service.getLogger().infoLog.log(appId, "[sgtm] Going background, trigger client side upload. appId");
                        service.getClock().getClass();
                        // The upload is scheduled at the current time.
                        service.scheduleUpload(appId, System.currentTimeMillis());
                    }
                }
                break;
            default:
                taskRunnable();
                break;
        }
    }
}
