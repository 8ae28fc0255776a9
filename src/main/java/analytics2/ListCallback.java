/*
 * Binder interface that delivers a list across processes; each call may throw RemoteException.
 */
package analytics2;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface ListCallback extends IInterface {
    void deliverList(List list) throws RemoteException;
}
