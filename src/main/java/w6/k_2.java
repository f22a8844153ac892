package w6;

/**
 * Getter type returned by l_2; joins j_2 with q6.a_2.
 */
public interface k_2 extends j_2, q6.a_2 {
}
