/*
 * Line join styles, each paired with an int type value, plus a lookup by position.
 */
package app.maps.options;

public enum LineJoinStyle {
    LineJoinBevel(0),
    LineJoinMiter(1),
    LineJoinRound(2);

    private int type;

    private LineJoinStyle(int type) {
        this.type = type;
    }

    public final int getTypeValue() {
        return this.type;
    }

    /**
     * Lookup is by position, not by type value: 5 clamps to LineJoinRound and -1 clamps to
     * LineJoinBevel.
     */
    public static LineJoinStyle valueOf(int index) {
        LineJoinStyle[] values = values();
        // Clamp the index into the valid range of constants.
        return values[Math.max(0, Math.min(index, values.length - 1))];
    }
}
