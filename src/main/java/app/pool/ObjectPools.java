/*
 * Builds pools of a given capacity, all sharing one ResetCallback instance.
 */
package app.pool;

import app.common.ResetCallback;

import androidx.core.util.Pools;

public abstract class ObjectPools {

    public static final ResetCallback resetter = new ResetCallback(8);

    public static ObjectPool createPool(int size, ObjectFactory factory) {
        Pools.SynchronizedPool pool = new Pools.SynchronizedPool(size);
        return new ObjectPool(pool, factory, resetter);
    }
}
