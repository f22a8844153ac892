package kotlin.reflect;

/**
 * KMutableProperty1.Setter: combines KMutablePropertySetter with Function2 and declares no
 * members of its own.
 */
public interface KMutableProperty1Setter extends KMutablePropertySetter, kotlin.jvm.functions.Function2 {
}
