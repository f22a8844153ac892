/*
 * Seek-map decorator that forwards calls to an inner map and shifts the second field of both
 * returned seek points by the owner's baseOffset, which it reads on every call.
 */
package app.extractor;

import d1.r_2;
import d1.s_2;
import d1.t_2;

public final class OffsetSeekMap implements s_2 {

    public final OffsetExtractorInput owner;

    public final s_2 seekMap;

    public OffsetSeekMap(OffsetExtractorInput extractorInput, s_2 seekMap) {
        owner = extractorInput;
        this.seekMap = seekMap;
    }

    @Override
    public final boolean d() {
        return seekMap.d();
    }

    @Override
    public final r_2 h(long time) {
        r_2 seekPoints = seekMap.h(time);
        // For example, an inner point (t, 200) with baseOffset 1000 becomes (t, 1200); the first
        // field is unchanged.
        return new r_2(new t_2(
                seekPoints.a.a,
                seekPoints.a.b + owner.baseOffset
        ), new t_2(
                seekPoints.b.a,
                seekPoints.b.b + owner.baseOffset
        ));
    }

    @Override
    public final long i() {
        return this.seekMap.i();
    }
}
