/*
 * Runs the wrapped action only when the engine's current state is at least the given threshold,
 * and otherwise skips it without notice. For example, with threshold ENGINE, states BIND or
 * PREVIEW run the action and OFF does not.
 */
package app.task;

final public class StateGatedRunnable implements Runnable {

    public final int type;

    public final EngineState state;

    public final Runnable action;

    public final ComponentHolder engine;

    public StateGatedRunnable(ComponentHolder engine, EngineState state, Runnable action, int type) {
        this.type = type;
        this.engine = engine;
        this.state = state;
        this.action = action;
    }

    @Override
    final public void run() {
        switch (type) {
            case 0:
                if (engine.state.isAtLeast(state)) {
                    action.run();
                }
                return;
            default:
                if (engine.state.isAtLeast(state)) {
                    action.run();
                }
                return;
        }
    }
}
