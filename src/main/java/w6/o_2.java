package w6;

/**
 * Getter type returned by p_2; joins j_2 with q6.p_2.
 */
public interface o_2 extends j_2, q6.p_2 {
}
