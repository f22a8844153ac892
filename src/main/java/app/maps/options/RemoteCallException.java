/*
 * Unchecked exception that carries either a message or a wrapped RemoteException, so callers need
 * not declare it.
 */
package app.maps.options;

import android.os.RemoteException;

public final class RemoteCallException extends RuntimeException {
    private static final long serialVersionUID = -3541841807100437802L;

    public RemoteCallException(String message) {
        super(message);
    }

    public RemoteCallException(RemoteException cause) {
        super(cause);
    }
}
