package w6;

/**
 * Getter type returned by n_2; joins j_2 with q6.l_2.
 */
public interface m_2 extends j_2, q6.l_2 {
}
