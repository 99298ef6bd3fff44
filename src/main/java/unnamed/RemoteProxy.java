/*
 * Base for Binder client proxies: newRequestParcel starts a request with the interface token, a
 * subclass writes its arguments and sends it with transactAndReadReply or transactAndCheck under a
 * transaction code. Both consume and recycle the request parcel; readException rethrows any
 * exception the remote side wrote into the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final Parcel newRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    /**
     * Returns the reply parcel, which the caller must read and recycle; if anything is thrown, the
     * reply is recycled here first.
     */
    public final Parcel transactAndReadReply(int code, Parcel parcel) {
        Parcel parcel2 = Parcel.obtain();

        try {
            this.remote.transact(code, parcel, parcel2, 0);
            parcel2.readException();
        } catch (RuntimeException e) {
            parcel2.recycle();
            throw e;
        } catch (RemoteException e) {
            parcel2.recycle();
            throw sneakyThrow(e);
        } finally {
            parcel.recycle();
        }

        return parcel2;
    }

    /**
     * For calls without a result: both parcels are recycled whether the call succeeds or throws.
     */
    public final void transactAndCheck(int code, Parcel parcel) {
        Parcel parcel2 = Parcel.obtain();

        try {
            this.remote.transact(code, parcel, parcel2, 0);
            parcel2.readException();
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        } finally {
            parcel.recycle();
            parcel2.recycle();
        }

    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
