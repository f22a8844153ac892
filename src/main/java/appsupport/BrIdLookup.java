package appsupport;

import android.util.SparseArray;

/**
 * The names of the data-binding variable ids (BR) of the app's layouts.
 */
public class BrIdLookup {
    public static final SparseArray<String> keys = new SparseArray<>(3);

    static {
        keys.put(0, "_all");
        keys.put(1, "bean");
        keys.put(2, "clickProxy");
    }
}
