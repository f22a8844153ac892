package kotlin.reflect;

/**
 * KProperty1.Getter, the getter type returned by KProperty1; joins KPropertyGetter with
 * Function1.
 */
public interface KProperty1Getter extends KPropertyGetter, kotlin.jvm.functions.Function1 {
}
