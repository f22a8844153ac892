/*
 * Adapts a Runnable to Callable by running it and returning an already completed AsyncResult with
 * null. Exceptions from run propagate out of call.
 */
package app.task;

import app.runner.AsyncResult;
import app.runner.ResultUtil;

import java.util.concurrent.Callable;

final public class RunnableCallable implements Callable {

    public final Runnable task;

    public RunnableCallable(Runnable task) {
        this.task = task;
    }

    @Override
    public AsyncResult call() {
        this.task.run();
        return ResultUtil.completed(null);
    }
}
