package w6;

import org.jetbrains.annotations.NotNull;

/**
 * getDelegate takes one receiver; h_2 extends this with a setter.
 */
public interface n_2 extends q_2, q6.l_2 {
    m_2 getGetter();

    Object getDelegate(Object receiver);

    @Override
    Object call(@NotNull Object... args);
}
