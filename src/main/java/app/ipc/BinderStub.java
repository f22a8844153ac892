package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * BinderStub - Base class for Binder service stubs
 *
 * Provides common functionality for IPC communication
 */
public abstract class BinderStub extends Binder implements IInterface {

    /**
     * Constructor - attaches this binder to the given descriptor
     */
    public BinderStub(String descriptor) {
        // Registers this object under the descriptor, so in-process callers asking for that
        // interface get this object directly.
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Codes above 0x00FFFFFF are outside the user call range. Binder's own codes, such as
        // interface and ping queries, are answered by the superclass.
        if (code > 0x00FFFFFF) {
            // Special transaction codes: delegate to superclass
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Enforce interface descriptor
            data.enforceInterface(getInterfaceDescriptor());
        }
        // Receives only the reply and the code, not the data. System codes the superclass did not
        // handle also end up here.
        return handleTransaction(reply, code);
    }

    /**
     * Override this method to handle custom transactions
     *
     * @param reply Reply parcel to write results to
     * @param code Transaction code
     * @return true if transaction was handled
     */
    public boolean handleTransaction(Parcel reply, int code) {
        // Returning false reports the code as unhandled.
        return false;
    }
}
