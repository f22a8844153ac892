package w6;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Callable member: call takes positional arguments, callBy takes them as a map.
 */
public interface b_2 extends a_2 {
    List getParameters();

    r_2 getReturnType();

    List getTypeParameters();

    s_2 getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();

    Object call(@NotNull Object... args);

    Object callBy(Map arguments);
}
