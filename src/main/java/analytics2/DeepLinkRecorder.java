/*
 * Stores the last deep link and the time it was stored in persisted config, and answers whether
 * that stored link is old enough to refresh the session. logDeepLink must run on the worker
 * thread. It builds a URI from the source path and the bundle's string values, then writes it with
 * the current wall-clock time, unless the service is suppressed or the bundle is empty.
 * shouldRefreshSession and hasPendingTimestamp both read that stored timestamp.
 */
package analytics2;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public final class DeepLinkRecorder {
    public final MeasurementService service;

    public DeepLinkRecorder(MeasurementService service) {
        this.service = service;
    }

    public final void logDeepLink(Bundle params, String source) {
        MeasurementService service = this.service;
        WorkerThread handler = service.worker;
        MeasurementService.verifyComponent(handler);
        handler.checkOnWorkerThread();
        PersistedConfig prefs = service.prefs;
        if (!service.isSuppressed()) {
            String deepLink;
            boolean isEmpty = params.isEmpty();
            if (isEmpty) {
                deepLink = null;
            } else {
                // An empty source becomes "auto", so params {a=1} with source "" give the link
                // "auto?a=1".
                if (true == source.isEmpty()) {
                    source = "auto";
                }
                Uri.Builder builder = new Uri.Builder();
                builder.path(source);
                for (String str : params.keySet()) {
                    builder.appendQueryParameter(str, params.getString(str));
                }
                deepLink = builder.build().toString();
            }
            // A built link always has a non-empty path, so this check only skips the empty-bundle
            // case, where deepLink is null.
            boolean isLinkEmpty = TextUtils.isEmpty(deepLink);
            if (!isLinkEmpty) {
                MeasurementService.verifyInitialized(prefs);
                prefs.deepLink.setText(deepLink);
                LongPreference prefsP = prefs.deepLinkTimestamp;
                long currentTime = System.currentTimeMillis();
                prefsP.setValue(currentTime);
            }
        }
    }

    public final boolean shouldRefreshSession() {
        boolean hasPendingTimestamp = hasPendingTimestamp();
        if (!hasPendingTimestamp)
            return false;
        long currentTime = System.currentTimeMillis();
        MeasurementService.verifyInitialized(service.prefs);
        long prefsP = service.prefs.deepLinkTimestamp.getValue();
        // For example, with the timestamp stored 10,000 ms ago and DEEP_LINK_MAX_AGE at 5,000, the
        // interval exceeds the limit and true is returned; an interval exactly equal to the limit
        // returns false.
        long interval = currentTime - prefsP;
        AnalyticsConfig config = service.config;
        long value = config.getLong(null, ConfigFlags.DEEP_LINK_MAX_AGE);
        if (interval > value)
            return true;
        return false;
    }

    public final boolean hasPendingTimestamp() {
        PersistedConfig prefs = service.prefs;
        MeasurementService.verifyInitialized(prefs);
        long value = prefs.deepLinkTimestamp.getValue();
        if (value > 0L)
            return true;
        return false;
    }
}
