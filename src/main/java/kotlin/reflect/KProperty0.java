package kotlin.reflect;

import org.jetbrains.annotations.NotNull;

/**
 * getDelegate takes no receiver here, unlike KProperty1 (one) and KProperty2 (two).
 */
public interface KProperty0 extends KProperty, kotlin.jvm.functions.Function0 {
    KProperty0Getter getGetter();

    Object getDelegate();

    @Override
    Object call(@NotNull Object... args);
}
