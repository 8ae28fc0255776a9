/*
 * Long value stored under a fixed key in the owner's SharedPreferences and cached in memory after
 * the first read.
 */
package analytics2;

import android.content.SharedPreferences;

import java.util.Objects;

public final class LongPreference {
    public final long defaultValue;
    public final String key;
    public final PreferencesStore owner;
    public long value;
    public boolean loaded;

    public LongPreference(PreferencesStore owner, String key, long defaultValue) {
        Objects.requireNonNull(owner);
        this.owner = owner;
        l7.m_2.e(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final long getValue() {
        // The first read loads the stored value, or defaultValue when the key is absent; later
        // reads return the cache and do not see changes made elsewhere.
        if (!loaded) {
            loaded = true;
            value = owner.getPreferences().getLong(key, defaultValue);
        }
        return value;
    }

    /**
     * apply writes in the background while the cache updates at once; loaded is not set here, so
     * if no read came before, the next getValue reloads from preferences.
     */
    public final void setValue(long value) {
        SharedPreferences.Editor editor = owner.getPreferences().edit();
        editor.putLong(key, value);
        editor.apply();
        this.value = value;
    }
}
