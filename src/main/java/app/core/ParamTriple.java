/*
 * Holds three string values, first, second and third, and has no behavior.
 */
package app.core;

public final class ParamTriple {
    public String first;
    public String second;
    public String third;
}
