package kotlin.reflect;

/**
 * KProperty0.Getter, the getter type returned by KProperty0; joins KPropertyGetter with
 * Function0.
 */
public interface KProperty0Getter extends KPropertyGetter, kotlin.jvm.functions.Function0 {
}
