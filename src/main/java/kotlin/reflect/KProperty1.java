package kotlin.reflect;

import org.jetbrains.annotations.NotNull;

/**
 * getDelegate takes one receiver; KMutableProperty1 extends this with a setter.
 */
public interface KProperty1 extends KProperty, kotlin.jvm.functions.Function1 {
    KProperty1Getter getGetter();

    Object getDelegate(Object receiver);

    @Override
    Object call(@NotNull Object... args);
}
