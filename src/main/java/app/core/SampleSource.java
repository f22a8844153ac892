/*
 * Something that reports an int priority and a long timestamp.
 */
package app.core;

public interface SampleSource {
    int getPriority();

    long getTimestamp();
}
