/*
 * Base for a local Binder object: the constructor registers this object under the given
 * descriptor, onTransact screens each incoming call, and subclasses override handleTransaction to
 * act on it. The default returns false, meaning the call was not handled.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseRemoteStub extends Binder implements IInterface {

    public BaseRemoteStub(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > 16777215) { // codes above the user call range go to the system handler first
            if(super.onTransact(code, data, reply, flags)) return true;
        } else {
            // Codes in the user range must carry the matching interface token. On a mismatch,
            // enforceInterface throws SecurityException before any subclass code runs.
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        return handleTransaction(code, data, reply, flags);
    }

    public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
