package app.maps.options;

public enum LineCap {
    LineCapButt(0),
    LineCapSquare(1),
    LineCapRound(3);

    private int type;

    private LineCap(int type) {
        this.type = type;
    }

    public final int getTypeValue() {
        return this.type;
    }

    /**
     * Maps by position, not type value: index 2 gives LineCapRound, whose value is 3.
     */
    public static LineCap valueOf(int index) {
        LineCap[] values = values();
        // Clamp the index into the valid range of constants.
        return values[Math.max(0, Math.min(index, values.length - 1))];
    }
}
