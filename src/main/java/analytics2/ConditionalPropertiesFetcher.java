/*
 * Fetches conditional user properties for an origin and name from the connected measurement
 * service and hands a bundle list to the callback on every path. With no connected service, or
 * when the remote call throws RemoteException, an error is logged and the empty list is sent. On
 * success the converted list is sent and the service idle timeout is reset. If any other throwable
 * escapes, the callback is still answered with the current list before the throwable is rethrown.
 */
package analytics2;

import android.os.RemoteException;

import java.util.ArrayList;

public final class ConditionalPropertiesFetcher implements Runnable {
    public final String origin;
    public final String name;
    public final AppMetadata config;
    public final com.google.android.gms.internal.measurement.f1_2 callback;
    public final ServiceClient client;

    public ConditionalPropertiesFetcher(ServiceClient client, String origin, String name, AppMetadata config,
            com.google.android.gms.internal.measurement.f1_2 callback) {
        this.origin = origin;
        this.name = name;
        this.config = config;
        this.callback = callback;
        this.client = client;
    }

    @Override
    public final void run() {
        com.google.android.gms.internal.measurement.f1_2 callback = this.callback;
        String eventName = this.name;
        String origin = this.origin;
        ServiceClient client = this.client;
        ArrayList list = new ArrayList();
        try {
            try {
                RemoteService service = client.remoteService;
                if (service == null) {
                    Logger logger = ((MeasurementService) client.host).logger;
                    MeasurementService.verifyComponent(logger);
                    logger.error.logPair("Failed to get conditional properties; not connected to service", origin, eventName);
                } else {
                    list = MeasurementUtils.toBundleList(service.getConditionalUserProperties(origin, eventName, config));
                    // Only a successful remote call resets the idle timeout; both failure paths
                    // leave it as it was.
                    client.resetIdleTimeout();
                }
            } catch (RemoteException e2) {
                Logger logger2 = ((MeasurementService) client.host).logger;
                MeasurementService.verifyComponent(logger2);
                logger2.error.logTriple("Failed to get conditional properties; remote exception", origin, eventName, e2);
            }
        } catch (Throwable th2) {
            MeasurementUtils utils = ((MeasurementService) client.host).utils;
            MeasurementService.verifyInitialized(utils);
            utils.sendBundleList(callback, list);
            throw th2;
        }
        MeasurementUtils utils = ((MeasurementService) client.host).utils;
        MeasurementService.verifyInitialized(utils);
        utils.sendBundleList(callback, list);
    }
}
