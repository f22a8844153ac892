/*
 * Runs a callable only when the engine holder is in the expected state. The result it returns
 * comes from a ChainedStep hooked onto the callable's result, not from the callable itself.
 */
package app.task;

import app.core.TaskHandler;
import app.runner.AsyncResult;
import app.runner.ChainedStep;
import app.runner.Dispatcher;
import app.runner.PendingResult;

import java.util.concurrent.Callable;

public final class StateCheckedCallable implements Callable {

    public final String tag;

    public final EngineState expected;

    public final EngineState next;

    public final ComponentHolder engine;

    public final Callable callable;

    public final boolean ignoreErrors;

    public StateCheckedCallable(ComponentHolder engine,
                                EngineState expected,
                                String tag,
                                EngineState next,
                                Callable callable,
                                boolean ignoreErrors) {

        this.engine = engine;
        this.expected = expected;
        this.tag = tag;
        this.next = next;
        this.callable = callable;
        this.ignoreErrors = ignoreErrors;
    }

    @Override
    public AsyncResult call() throws Exception {
        // On mismatch the callable never runs. The mismatch is logged at level 2 with the current,
        // expected and next states, and an already cancelled PendingResult is returned so callers
        // see cancellation rather than an exception.
        if (engine.state != expected) {
            ComponentHolder.LOG.log(2,
                    this.tag.toUpperCase(),
                    "- State mismatch, aborting. current:",
                    engine.state,
                    "from:",
                    expected,
                    "to:",
                    next);
            PendingResult asyncResult = new PendingResult();
            asyncResult.cancel();
            return asyncResult;
        }

        // The dispatcher is taken through the holder's callback owner worker, so that chain must
        // be set before a matching state reaches here.
        Dispatcher dispatcher = engine.callback.owner.worker.dispatcher;
        AsyncResult result = (AsyncResult) this.callable.call();
        TaskHandler handler = new TaskHandler(this, 27);
        // The callable must return a PendingResult, because this cast fails otherwise.
        PendingResult pending = (PendingResult) result;

        PendingResult asyncResult = new PendingResult();

        // chain the state change onto the result of the callable
        pending.listeners.add(new ChainedStep(dispatcher, handler, asyncResult, 0));
        // Flushing straight after registering lets the new listener fire even if the callable's
        // result had already settled.
        pending.flushListeners();
        return asyncResult;
    }
}
