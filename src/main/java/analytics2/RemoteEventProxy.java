/*
 * Client-side proxy that sends an EventData to a remote EventService by writing it into a Parcel
 * and passing that Parcel on through the binder.
 */
package analytics2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteEventProxy extends com.google.android.gms.internal.measurement.m0_2 implements EventService {
    public RemoteEventProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    @Override
    public final void sendEvent(EventData event) throws RemoteException {
        Parcel k = k();
        com.google.android.gms.internal.measurement.o0_2.b(k, event);
        L0(k);
    }
}
