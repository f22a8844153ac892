package w6;

/**
 * Adds no members to e_2; k_2, m_2 and o_2 extend it.
 */
public interface j_2 extends e_2 {
}
