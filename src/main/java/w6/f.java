package w6;

/**
 * Marker interface that adds no members beyond e_2.
 */
public interface f extends e_2 {
}
