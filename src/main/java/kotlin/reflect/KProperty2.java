/*
 * A property with two receivers that exposes its getter and its delegate for a pair of receivers,
 * and can be invoked as a Function2.
 */
package kotlin.reflect;

import org.jetbrains.annotations.NotNull;

public interface KProperty2 extends KProperty, kotlin.jvm.functions.Function2 {
    KProperty2Getter getGetter();

    Object getDelegate(Object firstReceiver, Object secondReceiver);

    @Override
    Object call(@NotNull Object... args);
}
