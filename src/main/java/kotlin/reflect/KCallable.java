/*
 * Reflective description of a callable: its parameters, return type, type parameters, visibility
 * and modifier flags, invoked positionally through call or with an argument map through callBy.
 */
package kotlin.reflect;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface KCallable extends KAnnotatedElement {
    List getParameters();

    KType getReturnType();

    List getTypeParameters();

    KVisibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();

    Object call(@NotNull Object... args);

    Object callBy(Map arguments);
}
