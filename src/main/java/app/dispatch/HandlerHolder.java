/*
 * A mutable pairing of an Android Handler with an untyped owner object.
 */
package app.dispatch;

import android.os.Handler;

public final class HandlerHolder {
    public Handler handler;
    public Object owner;
}
