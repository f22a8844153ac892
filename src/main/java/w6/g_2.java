package w6;

/**
 * Combines f with q6.p_2 and declares no members of its own.
 */
public interface g_2 extends f, q6.p_2 {
}
