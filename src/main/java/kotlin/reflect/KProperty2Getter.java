package kotlin.reflect;

/**
 * KProperty2.Getter, the getter type returned by KProperty2; joins KPropertyGetter with
 * Function2.
 */
public interface KProperty2Getter extends KPropertyGetter, kotlin.jvm.functions.Function2 {
}
