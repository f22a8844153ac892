package kotlin.reflect;

/**
 * KProperty.Getter: adds no members to KFunction; KProperty0Getter, KProperty1Getter and
 * KProperty2Getter extend it.
 */
public interface KPropertyGetter extends KFunction {
}
