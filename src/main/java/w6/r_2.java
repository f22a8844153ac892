package w6;

/**
 * Type returned by b_2.getReturnType; it adds nothing to a_2.
 */
public interface r_2 extends a_2 {
}
