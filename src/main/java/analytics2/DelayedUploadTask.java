/*
 * Task that, when executed, logs the start of an upload and flushes the owning UploadScheduler's
 * uploader.
 */
package analytics2;

public final class DelayedUploadTask extends CurveHolder {
    public final UploadScheduler owner;

    public DelayedUploadTask(UploadScheduler uploadScheduler, TaskScheduler taskScheduler) {
        super(taskScheduler);
        this.owner = uploadScheduler;
    }

    @Override
    public final void execute() {
        UploadScheduler uploadScheduler = this.owner;
        // The worker-thread check runs before the log and the flush, so a call from another thread
        // fails before any upload starts.
        uploadScheduler.checkWorkerThread();
        DiagnosticLogger diagnosticLogger = ((MeasurementContext) uploadScheduler.s).logger;
        MeasurementContext.checkCreated(diagnosticLogger);
        diagnosticLogger.infoLog.log("Starting upload from DelayedRunnable");
        uploadScheduler.uploader.flush();
    }
}
