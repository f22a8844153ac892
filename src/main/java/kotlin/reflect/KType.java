package kotlin.reflect;

/**
 * Type returned by KCallable.getReturnType; it adds nothing to KAnnotatedElement.
 */
public interface KType extends KAnnotatedElement {
}
