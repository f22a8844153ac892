/*
 * Holds a synchronized list of listeners plus the last listener reference.
 */
package app.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListenerHolder {
    public final List listeners = Collections.synchronizedList(new ArrayList());
    public Object lastListener = null;
}
