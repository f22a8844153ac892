/*
 * The same three join constants and type values as LineJoinStyle, declared as a separate enum
 * type.
 */
package app.maps.options;

public enum LineJoinType {
    LineJoinBevel(0),
    LineJoinMiter(1),
    LineJoinRound(2);

    private int type;

    private LineJoinType(int type) {
        this.type = type;
    }

    public final int getTypeValue() {
        return this.type;
    }

    /**
     * Out-of-range positions are clamped, so any int returns a constant, and here each position
     * equals its type value.
     */
    public static LineJoinType valueOf(int index) {
        LineJoinType[] values = values();
        // Clamp the index into the valid range of constants.
        return values[Math.max(0, Math.min(index, values.length - 1))];
    }
}
