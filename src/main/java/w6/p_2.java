package w6;

import org.jetbrains.annotations.NotNull;

/**
 * getDelegate takes two receivers, passed in firstReceiver then secondReceiver order.
 */
public interface p_2 extends q_2, q6.p_2 {
    o_2 getGetter();

    Object getDelegate(Object firstReceiver, Object secondReceiver);

    @Override
    Object call(@NotNull Object... args);
}
