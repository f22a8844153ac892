/*
 * Holds the shared map from decoded config key to ListHolder, which ListHolder.getOrCreate fills
 * and reads.
 */
package app.core;

import java.util.HashMap;

public abstract class SessionRegistry {
    public static final HashMap<String, ListHolder> sessions = new HashMap<>();

}
