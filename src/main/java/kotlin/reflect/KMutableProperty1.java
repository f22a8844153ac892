package kotlin.reflect;

import org.jetbrains.annotations.NotNull;

/**
 * Combines KProperty1 and KMutableProperty and adds a setter of type KMutableProperty1Setter.
 */
public interface KMutableProperty1 extends KProperty1, KMutableProperty {
    KMutableProperty1Setter getSetter();

    @Override
    Object call(@NotNull Object... args);
}
