package w6;

import org.jetbrains.annotations.NotNull;

/**
 * Adds function modifier flags; redeclares isSuspend and call without changing their signatures.
 */
public interface e_2 extends b_2, e6.a_2 {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();

    @Override
    Object call(@NotNull Object... args);
}
