package w6;

import org.jetbrains.annotations.NotNull;

/**
 * Property flags; i_2, l_2, n_2 and p_2 all build on this.
 */
public interface q_2 extends b_2 {
    boolean isConst();

    boolean isLateinit();

    @Override
    Object call(@NotNull Object... args);
}
