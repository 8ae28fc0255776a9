/*
 * Requests sgtm upload batches from the remote service while holding the monitor of the shared
 * AtomicReference, and passes a BatchCallback built on that same object. With no connection it
 * only logs and returns. A RemoteException is logged, and notifyAll wakes any thread waiting on
 * the reference.
 */
package analytics2;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

public final class UploadBatchRunnable implements Runnable {
    public final UploadService service;
    public final AtomicReference lock;
    public final AppMetadata request;
    public final UploadType uploadType;

    public UploadBatchRunnable(UploadService uploadService, AtomicReference atomicReference, AppMetadata appMetadata, UploadType uploadType) {
        this.service = uploadService;
        this.lock = atomicReference;
        this.request = appMetadata;
        this.uploadType = uploadType;
    }

    @Override
    public final void run() {
        UploadService service = this.service;
        AtomicReference lock = this.lock;
        AppMetadata request = this.request;
        UploadType uploadType = this.uploadType;
        // The remote call and the failure handling both run while holding this monitor, which
        // BatchCallback also receives, and notifyAll is legal only while it is held.
        synchronized (lock) {
            try {
                RemoteService remote = service.remote;
                if (remote == null) {
                    DiagnosticLogger logger = ((MeasurementContext) service.s).logger;
                    MeasurementContext.checkCreated(logger);
                    logger.errorLog.log("[sgtm] Failed to get upload batches; not connected to service");
                    // Returns without notifyAll, so a thread waiting on lock is not woken from
                    // this path.
                    return;
                }
                remote.uploadBatches(request, uploadType, new BatchCallback(service, lock));
                // onUploadComplete runs only after uploadBatches returns without throwing.
                service.onUploadComplete();
            } catch (RemoteException e) {
                DiagnosticLogger logger2 = ((MeasurementContext) service.s).logger;
                MeasurementContext.checkCreated(logger2);
                logger2.errorLog.log(e, "[sgtm] Failed to get upload batches; remote exception");
                // Wakes any thread waiting on lock once the remote call has failed.
                lock.notifyAll();
            }
        }
    }
}
