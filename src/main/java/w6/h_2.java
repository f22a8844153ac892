package w6;

import org.jetbrains.annotations.NotNull;

/**
 * Combines n_2 and i_2 and adds a setter of type g_2.
 */
public interface h_2 extends n_2, i_2 {
    g_2 getSetter();

    @Override
    Object call(@NotNull Object... args);
}
