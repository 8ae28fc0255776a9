/*
 * Declares a Binder interface with one call, postNotification. Its Proxy sends that call to a
 * remote IBinder as a one-way transaction. The Proxy writes the fields into a pooled Parcel in a
 * fixed order, which the receiving side must read in the same order, and recycles the Parcel
 * afterwards.
 */
package app.notify;

import android.app.Notification;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public interface NotificationSideChannel extends android.os.IInterface {

    public static abstract class Stub
            extends android.os.Binder
            implements app.notify.NotificationSideChannel {

        public static final int TRANSACTION_CODE = 0;

        public static final class Proxy implements app.notify.NotificationSideChannel {
            /**
             * Must be set before any call; asBinder returns it and postNotification transacts on
             * it.
             */
            public android.os.IBinder remote;

            @Override
            public final android.os.IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void postNotification(final String packageName, final int id, final Notification notification) throws
                    RemoteException {
                android.os.Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeString(packageName);
                    parcel.writeInt(id);
                    // A null string fills the slot after id, which keeps the field order fixed for
                    // the receiver.
                    parcel.writeString(null);
                    if (notification != null) {
                        // A leading 1 or 0 tells the receiver whether a Notification follows.
                        parcel.writeInt(1);
                        notification.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    // FLAG_ONEWAY with no reply Parcel means the call returns without waiting for
                    // the remote side, and the finally block recycles the Parcel even when
                    // transact throws.
                    remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
                } finally {
                    parcel.recycle();
                }
            }
        }
    }

    void postNotification(String packageName, int id, Notification notification) throws
            RemoteException;

    /**
     * Replacing each '$' with '.' gives the dotted name that is written as the interface token.
     */
    public static final String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');

}
