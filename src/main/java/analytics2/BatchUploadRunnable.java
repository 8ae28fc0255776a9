/*
 * Starts an sgtm client batch upload: it builds app metadata from the upload service and queues an
 * UploadBatchRunnable that shares the caller's AtomicReference.
 */
package analytics2;

import java.util.concurrent.atomic.AtomicReference;

public final class BatchUploadRunnable implements Runnable {

    public final AppIdHolder owner;
    public final AtomicReference result;

    public BatchUploadRunnable(AppIdHolder owner, AtomicReference result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        UploadService uploadService = ((MeasurementContext) owner.s).getUploadService();
        UploadType uploadType = UploadType.of(UploadSource.SGTM_CLIENT);
        // These checks run before metadata is built, so a failing check stops the request before
        // anything is queued.
        uploadService.checkWorkerThread();
        uploadService.checkState();
        AppMetadata metadata = uploadService.getAppMetadata(false);
        uploadService.runOnService(new UploadBatchRunnable(uploadService, this.result, metadata, uploadType));
    }
}
