/*
 * A value queue that can also be asked for fusion, given an int anchor.
 */
package app.fusion;

public interface Fusion extends ValueQueue {
    int requestFusion(int anchor);
}
