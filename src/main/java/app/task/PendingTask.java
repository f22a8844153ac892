/*
 * Holds a callable together with its tag, timeout and ignoreErrors flag. Each instance gets its
 * own Mutex, so tasks never share a lock.
 */
package app.task;

import app.runner.Mutex;

import java.util.concurrent.Callable;

public final class PendingTask {

    public final Mutex lock = new Mutex();

    public final String tag;

    public final Callable callable;

    public final boolean ignoreErrors;

    public final long timeout;

    public PendingTask(long timeout, String tag, Callable callable, boolean ignoreErrors) {
        this.tag = tag;
        this.callable = callable;
        this.ignoreErrors = ignoreErrors;
        this.timeout = timeout;
    }

}
