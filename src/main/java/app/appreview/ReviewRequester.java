package app.appreview;

import com.allevan.lorroren.appreview.localstorage.AppReviewRequest;

import java.time.Instant;
import java.util.List;

import ca.TransferTables;
import jr.w_2;
import m8.e_2;
import m8.j_2;
import pi.AppReviewSettings;
import ui.StoreAccess;
import xr.m_2;
import app.content3.InstallationIdStore;
import app.content3.StoredProperty;

public final class ReviewRequester implements e_2 {

    public final RequestAppReviewCommand owner;

    public ReviewRequester(RequestAppReviewCommand owner) {
        this.owner = owner;
    }

    /**
     * Records a request without inspecting result, so it runs whatever the task's outcome.
     */
    @Override
    public final void d(j_2 result) {
        RequestAppReviewCommand cmd = owner;
        InstallationIdStore prefs = cmd.config.b;

        StoreAccess store = TransferTables.c(prefs);
        AppReviewSettings settings = new AppReviewSettings(store);
        // Reads the stored list of review requests; a second settings instance below writes to the
        // same property.
        List existing = (List) settings.delegate.a(settings, AppReviewSettings.properties[0]).getValue();

        StoreAccess store2 = TransferTables.c(prefs);
        AppReviewSettings settings2 = new AppReviewSettings(store2);
        StoredProperty prop = settings2.delegate.a(settings2, AppReviewSettings.properties[0]);

        String versionName = cmd.analytics.b();
        Instant now = Instant.now();
        m_2.d(now, "now(...)");
        AppReviewRequest newEntry = new AppReviewRequest(versionName, now);
        // Appends an entry with the version name and the current time, then stores the whole list
        // back.
        List updated = w_2.b0(existing, newEntry);
        prop.setValue(updated);
    }
}
