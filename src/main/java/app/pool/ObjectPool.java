/*
 * Wraps a SynchronizedPool so that acquire falls back to the factory when the pool is empty.
 * Poolable objects have their inPool flag cleared on acquire and set on release. Every released
 * object goes through the resetter before being offered back.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

/**
 * Pool that creates instances with a factory when empty and resets them on release.
 *
 * @see Pools
 */
public final class ObjectPool implements Pools.Pool {

    public final Pools.SynchronizedPool pool;
    public final ObjectFactory factory;
    public final PoolResetter resetter;

    public ObjectPool(Pools.SynchronizedPool pool, ObjectFactory factory, PoolResetter resetter) {
        this.pool = pool;
        this.factory = factory;
        this.resetter = resetter;
    }

    @Override
    public final Object acquire() {
        Object result = pool.acquire();
        if (result == null) {
            result = this.factory.create();
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + result.getClass());
            }
        }

        if (result instanceof Poolable) {
            ((Poolable) result).getPoolState().inPool = false;
        }

        return result;
    }

    @Override
    public final boolean release(Object source) {
        if (source instanceof Poolable) {
            ((Poolable) source).getPoolState().inPool = true;
        }

        this.resetter.reset(source);
        // SynchronizedPool.release returns false when the pool is full, and the reset object is
        // then not kept.
        return pool.release(source);
    }
}
