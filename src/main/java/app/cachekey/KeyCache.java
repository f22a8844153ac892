/*
 * One static concurrent map with raw-typed entries, shared across the process and usable from any
 * thread.
 */
package app.cachekey;

import java.util.concurrent.ConcurrentHashMap;

public abstract class KeyCache {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();
}
