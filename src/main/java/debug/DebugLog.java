package debug;

import android.util.Log;

/**
 * Logs a sticker event and tells whether it is meant for the given sticker class.
 */
public final class DebugLog {

    private DebugLog() {
    }

    /**
     * Writes msg followed by type to the debug log under tag, then returns true only when type is
     * expected.
     */
    public static boolean logAndMatch(StringBuilder msg, Class type, String tag, Class expected) {
        Log.d(tag, msg.append(type).toString());
        return type == expected;
    }
}
