/*
 * Server side of a binder interface for certificate data. Subclasses supply the wrapped
 * certificate bytes and the hash code, and handleTransaction routes each incoming call to one of
 * them by its transaction code.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CertDataStub extends BaseRemoteStub implements CertData {
    /**
     * Returns the local object when the binder lives in this process; otherwise it wraps the
     * binder in a proxy that marshals the calls.
     */
    public static CertData asInterface(IBinder iBinder) {
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.ICertData");
        if (queryLocalInterface instanceof CertData) {
            return (CertData) queryLocalInterface;
        }
        return new CertDataProxy(iBinder);
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code 1 returns the wrapped certificate bytes and code 2 returns their hash. The
        // no-exception header is written before the payload so the reply follows the usual
        // header-then-result parcel layout.
        if (code == 1) {
            ObjectWrapper wrapped = getWrappedCertBytes();
            reply.writeNoException();
            ParcelWriter.writeStrongInterface(reply, wrapped);
        } else if (code != 2) {
            return false;
        } else {
            int hash = getCertHashCode();
            reply.writeNoException();
            reply.writeInt(hash);
        }
        return true;
    }

    public CertDataStub() {
        super("com.google.android.gms.common.internal.ICertData");
    }
}
