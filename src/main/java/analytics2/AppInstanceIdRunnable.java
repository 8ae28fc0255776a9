/*
 * Fetches the app instance id from the remote service and reports it to the callback given at
 * construction. With analytics storage consent and a live remote connection, a non-null id is
 * cached in appIdStore and in preferences. With consent denied, both caches are set to null and no
 * remote call is made. On every path, including a RemoteException or any other throwable,
 * batchCallbacks.onAppInstanceIdResult receives the id held so far, or null.
 */
package analytics2;

import android.os.RemoteException;

public final class AppInstanceIdRunnable implements Runnable {
    public final AppMetadata request;
    public final com.google.android.gms.internal.measurement.f1_2 callback;
    public final UploadService service;

    public AppInstanceIdRunnable(UploadService uploadService, AppMetadata appMetadata, com.google.android.gms.internal.measurement.f1_2 callBack) {
        this.request = appMetadata;
        this.callback = callBack;
        this.service = uploadService;
    }

    @Override
    public final void run() {
        com.google.android.gms.internal.measurement.f1_2 callback = this.callback;
        UploadService service = this.service;
        // Stays null unless the remote call returns an id, so the no-connection, consent-denied
        // and RemoteException paths all report null.
        String appInstanceId = null;
        try {
            try {
                MeasurementContext measurementContext = (MeasurementContext) service.s;
                PreferencesStore preferencesStore = measurementContext.preferences;
                DiagnosticLogger diagnosticLogger = measurementContext.logger;
                MeasurementContext.checkNotNull(preferencesStore);
                // Without analytics storage consent the id is never requested, and any cached copy
                // is cleared.
                if (preferencesStore.getConsentState().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    RemoteService remoteService = service.remote;
                    // No remote connection: only an error is logged, and the callback later
                    // receives null.
                    if (remoteService == null) {
                        MeasurementContext.checkCreated(diagnosticLogger);
                        diagnosticLogger.errorLog.log("Failed to get app instance id");
                    } else {
                        appInstanceId = remoteService.getAppInstanceId(this.request);
                        // A null reply leaves both caches untouched, but onUploadComplete still
                        // runs after the call.
                        if (appInstanceId != null) {
                            AppIdHolder appIdHolder = measurementContext.appIdStore;
                            MeasurementContext.checkInitialized(appIdHolder);
                            appIdHolder.appInstanceId.set(appInstanceId);
                            MeasurementContext.checkNotNull(preferencesStore);
                            preferencesStore.appInstanceIdPref.setValue(appInstanceId);
                        }
                        service.onUploadComplete();
                    }
                } else {
                    MeasurementContext.checkCreated(diagnosticLogger);
                    diagnosticLogger.debugLog.log("Analytics storage consent denied; will not get app instance id");
                    AppIdHolder appIdHolder2 = measurementContext.appIdStore;
                    MeasurementContext.checkInitialized(appIdHolder2);
                    appIdHolder2.appInstanceId.set(null);
                    MeasurementContext.checkNotNull(preferencesStore);
                    preferencesStore.appInstanceIdPref.setValue(null);
                }
            } catch (RemoteException e) {
                DiagnosticLogger diagnosticLogger2 = ((MeasurementContext) service.s).logger;
                MeasurementContext.checkCreated(diagnosticLogger2);
                diagnosticLogger2.errorLog.log(e, "Failed to get app instance id");
            }
        } catch (Throwable th) {
            // An unexpected throwable still reports the id obtained so far, possibly null, before
            // it propagates, so the callback is notified on this path too.
            BatchCallbacks batchCallbacks = ((MeasurementContext) service.s).batchCallbacks;
            MeasurementContext.checkNotNull(batchCallbacks);
            batchCallbacks.onAppInstanceIdResult(appInstanceId, callback);
            throw th;
        }
        // The normal path and the caught RemoteException both end here and report the id or null
        // once.
        BatchCallbacks batchCallbacks2 = ((MeasurementContext) service.s).batchCallbacks;
        MeasurementContext.checkNotNull(batchCallbacks2);
        batchCallbacks2.onAppInstanceIdResult(appInstanceId, callback);
    }
}
