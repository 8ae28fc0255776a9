/*
 * Produces one of three values chosen by variant, each read from the target cast to the type that
 * branch expects. The branches yield a BackgroundColorScope's default color, the locations
 * collected from a GeoMapFragment, or a cache key for an AppContentContainer's latest content.
 */
package theme.providers;

import com.allevan.core.content.manager.Content;
import com.allevan.lorroren.color.BackgroundColorScope;

import app.content.serializers.ContentRepository;
import app.content3.AppContentContainer;
import app.content3.CacheKeys;
import app.geomap.ui.GeoMapFragment;

import kq.a_2;

public final class ProviderSwitch implements wr.a_2 {

    public final int variant;
    /**
     * Must match the variant's expected type: a mismatch only surfaces as a ClassCastException
     * when a() runs.
     */
    public final Object target;

    public ProviderSwitch(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object a() {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0:
                return ((BackgroundColorScope) target).defaultColor();
            case 1:
                return GeoMapFragment.collectLocations((GeoMapFragment) target);
            default:
                // Any variant other than 0 or 1 lands here, including negative ones.
                Content content = ((ContentRepository) a_2.a(((AppContentContainer) target).d, new Object[0])).getLatestContent();
                if (content != null) {
                    String key = CacheKeys.keyFor(content);
                    if (key != null) {
                        return key;
                    }
                }
                // Returned both when there is no latest content and when no key can be derived
                // from it.
                return "unavailable";
        }
    }
}
