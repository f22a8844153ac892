package w6;

import org.jetbrains.annotations.NotNull;

/**
 * Only redeclares call from q_2 and adds no new members.
 */
public interface i_2 extends q_2 {
    @Override
    Object call(@NotNull Object... args);
}
