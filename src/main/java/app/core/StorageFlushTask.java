/*
 * Callable that, while holding the cache's lock, trims the disk cache and rebuilds it when
 * needsRebuild says so, resetting opCount after a rebuild. It does nothing once the cache has no
 * writer, and it always returns null.
 */
package app.core;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * 磁盘存储任务类
 */
public final class StorageFlushTask implements Callable {
    public final DiskCache cache;

    public StorageFlushTask(DiskCache cache) {
        this.cache = cache;
    }

    @Override
    public final Object call() throws IOException {
        synchronized (this.cache) {
            if (this.cache.writer != null) {
                this.cache.trim();
                if (this.cache.needsRebuild()) {
                    this.cache.rebuild();
                    this.cache.opCount = 0;
                }
            }
        }
        return null;
    }
}
