/*
 * Receives the set of permission names from an activity result. It asks the owning manager whether
 * all of them are granted and pushes that answer into the manager's request channel.
 */
package app.permissions;

import java.util.Arrays;
import java.util.Collection;
import java.util.Set;

import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.SendChannel;

public final class SelectionListener implements ActivityResultCallback {

    public final ConcretePermissionManager owner;
    public SelectionListener(ConcretePermissionManager context) {
        this.owner = context;
    }

    @Override

    public final void onActivityResult(Object obj) {
        Set activityState = (Set) obj;
        ConcretePermissionManager access = this.owner;
        SendChannel periodicRequester = access.requestChannel;
        // A null result throws NullPointerException here, before anything is sent.
        Intrinsics.checkNotNull(activityState);
        Collection chunks = (Collection) activityState;
        String[] result = (String[]) chunks.toArray(new String[0]);
        // trySendBlocking blocks the thread delivering the result until the channel accepts the
        // value or is closed.
        ChannelsKt.trySendBlocking(periodicRequester, access.arePermissionsGranted(Arrays.copyOf(result, result.length)));
    }
}
