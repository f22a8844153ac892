package kotlin.reflect;

/**
 * KMutableProperty.Setter: a marker interface that adds no members beyond KFunction.
 */
public interface KMutablePropertySetter extends KFunction {
}
