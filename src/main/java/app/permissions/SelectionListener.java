package app.permissions;

import java.util.Arrays;
import java.util.Collection;
import java.util.Set;

import xr.Intrinsics;

import zu.w_2;

public final class SelectionListener implements e.b_2 {

    public final ConcretePermissionManager owner;
    public SelectionListener(ConcretePermissionManager context) {
        this.owner = context;
    }

    @Override

    public final void a(Object obj) {
        Set activityState = (Set) obj;
        ConcretePermissionManager access = this.owner;
        w_2 periodicRequester = access.requestChannel;
        // A null set fails here, before it is copied into an array.
        Intrinsics.checkNotNull(activityState);
        Collection chunks = (Collection) activityState;
        String[] result = (String[]) chunks.toArray(new String[0]);
        // The grant check covers exactly the delivered keys, and its result goes to the request
        // channel.
        periodicRequester.q(access.arePermissionsGranted(Arrays.copyOf(result, result.length)));
    }
}
