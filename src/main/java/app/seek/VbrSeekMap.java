package app.seek;

import android.util.Pair;

import app.extractor.SeekPoint;
import app.extractor.SeekPoints;
import app.util.MediaUtil;

import com.google.android.exoplayer2.C;

/** A {@link SeekTimeline} implementation for seek tables that allows calculation of the interpolated
 position for any time value. */
public final class VbrSeekMap implements SeekTimeline {

    public final long durationUs;
    public final long[] timesUs;
    public final long[] positions;

    /**
     * Construct a {@code VbrSeekMap} with a seek table.
     *
     * @param durationUs   The duration in microseconds, or {@link C#TIME_UNSET} to take it from
     *                     the last entry of {@code positions}, read as milliseconds.
     */
    public VbrSeekMap(long durationUs, long[] timesUs, long[] positions) {
        this.timesUs = timesUs;
        this.positions = positions;
        // A last entry of 5000 gives 5,000,000 µs.
        if (durationUs == C.TIME_UNSET) {
            this.durationUs = C.msToUs(positions[positions.length - 1]);
        } else {
            this.durationUs = durationUs;
        }
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    /**
     * Takes the entry of {@code timesUs} at or before {@code timeUs} and the next one, and linearly
     * interpolates the matching value in {@code positions}. For the last entry, that entry's pair is
     * returned as is.
     */
    public static Pair interpolate(long timeUs, long[] timesUs, long[] positions) {
        // Both arrays are read at the same index, so positions must be at least as long as
        // timesUs.
        int index = MediaUtil.binarySearchFloor(
                timesUs, timeUs, true);
        long floorTimeUs = timesUs[index];
        long floorPosition = positions[index];
        int next = index + 1;
        if (next == timesUs.length) {
            return Pair.create(floorTimeUs, floorPosition);
        }
        long nextTimeUs = timesUs[next];
        long nextPosition = positions[next];
        // Equal neighbouring times give a fraction of 0, which avoids a division by zero. For
        // times 0 and 1000, positions 0 and 50000, and timeUs 250, the fraction is 0.25 and the
        // result is 12500.
        double fraction = nextTimeUs == floorTimeUs ? 0.0 : (((double) timeUs - floorTimeUs) / (nextTimeUs - floorTimeUs));
        long position = (long) (fraction * (nextPosition - floorPosition)) + floorPosition;
        // The first element is the requested time, not the floor entry's time.
        return Pair.create(timeUs, position);
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public long timeToPosition(long timeUs) {
        Pair resultPair = interpolate(timeUs, timesUs, positions);
        // The interpolated value is read as milliseconds and returned in microseconds.
        return C.msToUs((Long) resultPair.second);
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        // Limits the request to the range 0 to durationUs.
        long clampedUs = MediaUtil.clamp(timeUs, 0, durationUs);
        // Here the arrays are swapped. The millisecond time, for example 2500 for 2,500,000 µs, is
        // searched in positions, and the value is taken from timesUs.
        Pair positionUsFloor = interpolate(C.usToMs(clampedUs), positions, timesUs);
        // first holds the looked-up millisecond time, converted back to microseconds.
        long seekTimeUs = C.msToUs((Long) positionUsFloor.first);
        long seekPosition = (Long) positionUsFloor.second;
        SeekPoint seekPoint = new SeekPoint(seekTimeUs, seekPosition);
        SeekPoints seekPoints = new SeekPoints(seekPoint, seekPoint);
        return seekPoints;
    }

    @Override
    public long getApproxDurationUs() {
        return -1L;
    }
}
