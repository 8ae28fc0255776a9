/*
 * Runs when the in-app review flow finishes and appends a record of the request to the stored list
 * of review requests. The record holds the version name from the owner's analytics supplier and
 * the current time.
 */
package app.appreview;

import com.allevan.lorroren.appreview.localstorage.AppReviewRequest;
import com.allevan.lorroren.appreview.localstorage.AppReviewSettings;

import java.time.Instant;
import java.util.List;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.content3.ProjectStorage;
import app.content3.LocalStorageProperty;

public final class ReviewRequester implements OnCompleteListener<Void> {

    public final RequestAppReviewCommand owner;

    public ReviewRequester(RequestAppReviewCommand owner) {
        this.owner = owner;
    }

    /**
     * The result task is never inspected, so a record is added whether the flow succeeded or
     * failed.
     */
    @Override
    public final void onComplete(Task<Void> result) {
        RequestAppReviewCommand cmd = owner;
        ProjectStorage prefs = cmd.config;

        AppReviewSettings settings = new AppReviewSettings(prefs);
        List existing = (List) settings.getRequests().getValue();

        AppReviewSettings settings2 = new AppReviewSettings(prefs);
        LocalStorageProperty prop = settings2.getRequests();

        String versionName = cmd.analytics.invoke();
        Instant now = Instant.now();
        Intrinsics.checkNotNullExpressionValue(now, "now(...)");
        AppReviewRequest newEntry = new AppReviewRequest(versionName, now);
        // The new list is the old one plus one entry, so two stored requests become three; it is
        // written back through a second settings view on the same storage.
        List updated = CollectionsKt.plus(existing, newEntry);
        prop.setValue(updated);
    }
}
