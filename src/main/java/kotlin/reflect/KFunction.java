/*
 * Adds function-only modifier queries for external, infix, inline and operator to KCallable, and
 * is also a kotlin.Function.
 */
package kotlin.reflect;

import org.jetbrains.annotations.NotNull;

public interface KFunction extends KCallable, kotlin.Function {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();

    @Override
    Object call(@NotNull Object... args);
}
