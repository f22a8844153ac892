package app.seek;

import app.extractor.SeekMap;
import app.extractor.SeekPoint;
import app.extractor.SeekPoints;
import app.util.MediaUtil;

import com.google.android.exoplayer2.C;

/** A {@link SeekTimeline} implementation for constant bitrate streams. */
public final class ConstantBitrateSeekMap
        implements SeekTimeline, SeekMap {

    /**
     * Bitrate used for seeking, in bits per second.
     */
    public final int bitrate;
    public final long inputSize;
    public final long dataStart;
    public final int frameSize;
    public final long durationUs;
    public final long dataLength;

    /** Creates an instance with the given input size, data start, bitrate and frame size. */
    public ConstantBitrateSeekMap(
            long inputSize, long dataStart, int bitrate, int frameSize) {
        this.inputSize = inputSize;
        this.dataStart = dataStart;
        this.bitrate = bitrate;
        // An unset frame size becomes 1, so positions align to single bytes and no division by
        // zero occurs.
        this.frameSize = frameSize == C.LENGTH_UNSET ? 1 : frameSize;
        // With an unknown input size there is no length or duration, and isSeekable is false.
        if (inputSize == C.LENGTH_UNSET) {
            dataLength = C.LENGTH_UNSET;
            durationUs = C.TIME_UNSET;
        } else {
            dataLength = inputSize - dataStart;
            durationUs = getTimeUsAtPosition(inputSize);
        }
    }

    @Override
    public boolean isSeekable() {
        return dataLength != C.LENGTH_UNSET;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public long timeToPosition(long durationUs) {
        // Reads the argument as a byte position and returns its time in microseconds.
        return getTimeUsAtPosition(durationUs);
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        // Without a length, only time 0 at the data start is offered.
        if (dataLength == C.LENGTH_UNSET) {
            SeekPoint seekPoint = new SeekPoint(0, dataStart);
            return new SeekPoints(seekPoint, seekPoint);
        }
        // Calculate the aligned frame position.
        long position = (bitrate * timeUs) / (C.MICROS_PER_SECOND * 8);
        // Align to the start of the frame containing the position.
        long frameIndex = (position / frameSize);
        // For example, frame size 417 gives 16000 / 417 = 38 frames, so the position becomes
        // 15846.
        position = frameIndex * frameSize;
        // Keeps a whole last frame inside the data. With length 1000 and frame size 100, the
        // maximum is 900.
        position = MediaUtil.clamp(position, 0, dataLength - frameSize);
        long seekPosition = dataStart + position;
        long seekTimeUs = getTimeUsAtPosition(seekPosition);
        SeekPoint seekPoint = new SeekPoint(seekTimeUs, seekPosition);
        // When the aligned point falls before the target, the next frame is offered too, but only
        // if it starts inside the input.
        if (seekTimeUs < timeUs) {
            long secondSeekPosition = seekPosition + frameSize;
            if (secondSeekPosition < inputSize) {
                long secondSeekTimeUs = getTimeUsAtPosition(secondSeekPosition);
                SeekPoint secondSeekPoint = new SeekPoint(secondSeekTimeUs, secondSeekPosition);
                return new SeekPoints(seekPoint, secondSeekPoint);
            }
        }
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public long getApproxDurationUs() {
        return -1L;
    }

    /**
     * Positions before dataStart count as time 0. The bitrate must be non-zero.
     */
    private long getTimeUsAtPosition(long position) {
        // t = 8 * (p - d) * c / b;
        // t: time (microseconds)
        // p: position (bytes)
        // d: data start (bytes)
        // c: MICROS_PER_SECOND
        // b: bitrate (bits-per-second)
        return ((long) Math.max(0, position - dataStart) * 8 * C.MICROS_PER_SECOND) / bitrate;
    }
}
