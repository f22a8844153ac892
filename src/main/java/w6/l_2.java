package w6;

import org.jetbrains.annotations.NotNull;

/**
 * getDelegate takes no receiver here, unlike n_2 (one) and p_2 (two).
 */
public interface l_2 extends q_2, q6.a_2 {
    k_2 getGetter();

    Object getDelegate();

    @Override
    Object call(@NotNull Object... args);
}
