package kotlin.reflect;

import org.jetbrains.annotations.NotNull;

/**
 * Property flags; KMutableProperty, KProperty0, KProperty1 and KProperty2 all build on this.
 */
public interface KProperty extends KCallable {
    boolean isConst();

    boolean isLateinit();

    @Override
    Object call(@NotNull Object... args);
}
