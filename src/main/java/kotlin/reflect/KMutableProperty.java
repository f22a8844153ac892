package kotlin.reflect;

import org.jetbrains.annotations.NotNull;

/**
 * Only redeclares call from KProperty and adds no new members.
 */
public interface KMutableProperty extends KProperty {
    @Override
    Object call(@NotNull Object... args);
}
