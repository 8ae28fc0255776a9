/*
 * Connects one result key in the holder to the lifecycle of the observed owner. The holder's
 * pending, restored and savedState maps are shared with other keys.
 */
package app.restore;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import compat.BundleValues;
import app.permissions.PermissionsContract;
import app.permissions.SelectionListener;

/**
 * Lifecycle observer for one result key. On start it registers the callback and hands it any
 * pending or saved result. On stop it drops the registration, and on destroy it unregisters the key.
 */
public final class SavedStateRestorer implements LifecycleEventObserver {
    public final SavedStateHolder registry;
    public final String key;
    public final SelectionListener callback;
    public final PermissionsContract factory;

    public SavedStateRestorer(final SavedStateHolder registry, final String key, final SelectionListener callback, final PermissionsContract factory) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.factory = factory;
    }

    @Override
    public final void onStateChanged(final LifecycleOwner owner, final Lifecycle.Event event) {
        final SavedStateHolder reg = registry;
        final String k = key;
        if (Lifecycle.Event.ON_START == event) {
            // A later start for the same key replaces the earlier callback entry.
            reg.pending.put(k, new SavedStateHolder.Entry<>(callback, factory));
            // A restored value is removed before the callback runs, so it is delivered only once,
            // even if the callback starts again.
            if (reg.restored.containsKey(k)) {
                final Object v = reg.restored.get(k);
                reg.restored.remove(k);
                callback.onSelection(v);
            }
            // Also checks the saved bundle; when both exist, the callback receives the restored
            // value first and then the saved one.
            final var record = (SavedRecord) BundleValues.get(reg.savedState, k);
            if (null != record) {
                reg.savedState.remove(k);
                // The saved record is turned into a result by the factory from its key and
                // version, then delivered once.
                callback.onSelection(factory.create(record.key, record.version));
            }
        } else if (Lifecycle.Event.ON_STOP == event) {
            // Stop removes only the callback entry, and the key stays registered until destroy.
            reg.pending.remove(k);
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            reg.unregister(k);
        }
    }
}
