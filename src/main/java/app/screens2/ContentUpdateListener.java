/*
 * Forwards scan results from a content-change event to a ScanCallback. Before forwarding, it hands
 * a StateOwnerJob to CoroutineUtils.async in the owner's lifecycle coroutine scope.
 */
package app.screens2;

import androidx.lifecycle.LifecycleOwnerKt;

import barcode.Result;

import listeners.ContentChangeListener;

import reflect.KPropertyRef;

import scanner.ScanCallback;

import analytics2.CoroutineUtils;

public final class ContentUpdateListener implements ContentChangeListener {
    public final StateOwner owner;
    public final ScanCallback callback;

    public ContentUpdateListener(StateOwner owner, ScanCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onContentChanged(Result result) {
        KPropertyRef<Object>[] properties = StateOwner.PROPERTIES;
        StateOwner owner = this.owner;
        // The job is scoped to the owner's androidx lifecycleScope, so it is cancelled when that
        // lifecycle is destroyed. The callback is invoked only after the job has been handed off.
        CoroutineUtils.async(LifecycleOwnerKt.getLifecycleScope(owner), null, null, new StateOwnerJob(owner, 0, null), 3);
        callback.onResult(result);
    }
}
