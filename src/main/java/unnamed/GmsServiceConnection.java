/*
 * Binds a service binder to a GmsClient. verifyAndConnect checks the binder's interface descriptor
 * against the client's, wraps the binder in the client's service interface and moves the client
 * into state 4. It then clears the client's last result and calls its connection callbacks with
 * the connection hint. A descriptor mismatch, null interface, refused state change or
 * RemoteException returns false instead. onConnectionFailed notifies the client's failed listener,
 * if one is set, and then the client.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

public final class GmsServiceConnection extends ServiceConnectionBase {
    public final GmsClient client;
    public final IBinder binder;
 @Override
    public final void onConnectionFailed(ConnectionResult result) {
        if (GmsClient.getConnectionFailedListener(client) != null) {
            GmsClient.getConnectionFailedListener(client).onConnectionFailed(result);
        }
        client.onConnectionFailed(result);
    }

        @Override
    public final boolean verifyAndConnect() {
        try {
            IBinder service = binder;
            Preconditions.checkNotNull(service);
            String descriptor = service.getInterfaceDescriptor();
            if (!client.getServiceDescriptor().equals(descriptor)) {
                Log.w("GmsClient", "service descriptor mismatch: " + client.getServiceDescriptor() + " vs. " + descriptor);
                return false;
            }
            IInterface iInterface = client.createServiceInterface(binder);
            // The move to state 4 is tried from state 2 first, then from state 3; if the client is
            // in neither, the connection is refused.
            if (iInterface == null || !(GmsClient.replaceState(client, 2, 4, iInterface) || GmsClient.replaceState(client, 3, 4, iInterface))) {
                return false;
            }
            GmsClient.setLastResult(client, null);
            Bundle connectionHint = client.getConnectionHint();
            if (GmsClient.getConnectionCallbacks(client) != null) {
                GmsClient.getConnectionCallbacks(client).onConnected(connectionHint);
            }
            return true;
        } catch (RemoteException ignored) {
            Log.w("GmsClient", "service probably died");
            return false;
        }
    }
    public GmsServiceConnection(GmsClient client, int i, IBinder iBinder, Bundle bundle) {
        super(client, i, bundle);
        this.client = client;
        binder = iBinder;
    }
}
