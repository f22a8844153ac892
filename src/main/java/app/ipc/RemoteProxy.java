package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * RemoteProxy - Base class for remote service proxies
 *
 * Provides common functionality for IPC communication with a remote Binder
 */
public abstract class RemoteProxy implements IInterface {

    public final IBinder binder;
    public final String descriptor;

    public RemoteProxy(String descriptor, IBinder binder) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    /**
     * Perform Binder transaction and get reply
     */
    public final Parcel transact(Parcel request, int transactionCode) throws RemoteException {
        // On success the caller owns the returned reply and must recycle it. If a RemoteException
        // or RuntimeException is thrown, the reply is recycled here instead. The request is always
        // recycled, so callers must not reuse it.
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(transactionCode, request, reply, 0);
            // Rethrows any exception the remote side wrote into the reply, before the caller reads
            // any results.
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            request.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
