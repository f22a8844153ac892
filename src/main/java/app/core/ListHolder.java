/*
 * getOrCreate keeps one ListHolder per decoded config key in SessionRegistry.sessions. A null
 * config or an empty decoded key returns null.
 */
package app.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public final class ListHolder {
    public List items;

    public static ListHolder getOrCreate(ServiceConfig config) {
        if (config == null) {
            return null;
        } else if (TextUtils.isEmpty(config.getDecodedKey())) {
            return null;
        } else {
            // The first call for a key creates the holder, hands it to PermissionHelper and
            // PoolResetter, and then registers it. Later calls skip this and get the stored
            // instance.
            if (SessionRegistry.sessions.get(config.getDecodedKey()) == null) {
                String str = config.getDecodedKey();
                ListHolder obj = new ListHolder();
                new ArrayList();
                new Vector();
                new Vector();
                new app.permission.PermissionHelper(obj);
                new app.pool.PoolResetter(obj);
                SessionRegistry.sessions.put(str, obj);
            }
            return (ListHolder) SessionRegistry.sessions.get(config.getDecodedKey());
        }
    }
}
