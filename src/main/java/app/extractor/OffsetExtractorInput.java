/*
 * Adapter whose input field plays one of three roles: a reader whose positions it reports relative
 * to baseOffset; a MediaPlayerHolder to which it forwards output calls, wrapping seek maps so that
 * baseOffset is added back; or the pending exception of throwAfterDelay, which reuses baseOffset
 * as a deadline. Each method casts input to the type its role needs, so an instance serves only
 * the methods of the role it was built for. Reads pass straight through to the reader; only the
 * positions it reports are shifted.
 */
package app.extractor;

import android.os.SystemClock;

import d1.g_2;
import d1.k_2;
import d1.l_2;

import java.io.EOFException;
import java.io.InterruptedIOException;

import n2.c0;
import n2.f;
import n2.g0_2;
import n2.s_2;
import n2.v_2;

import app.dispatch.MediaPlayerHolder;

public final class OffsetExtractorInput implements k_2, l_2 {

    public Object input;
    public long baseOffset;

    /**
     * Leaves input null, which throwAfterDelay treats as having no pending exception.
     */
    public OffsetExtractorInput() {

    }

    public OffsetExtractorInput(long baseOffset, Object input) {
        this.baseOffset = baseOffset;
        this.input = input;
    }

    public OffsetExtractorInput(g_2 extractorInputReader, long baseOffset) {
        input = extractorInputReader;
        o2.a_2.f(extractorInputReader.d >= baseOffset);
        this.baseOffset = baseOffset;
    }

    @Override
    public final boolean b(byte[] buffer, int offset, int length, boolean allowEndOfInput) throws EOFException, InterruptedIOException, n2.b_2, c0, f, g0_2, s_2, v_2 {
        g_2 extractorInputReader = (g_2)input;
        return extractorInputReader.b(buffer, offset, length, allowEndOfInput);
    }

    @Override
    public final boolean c(byte[] buffer, int offset, int length, boolean allowEndOfInput) throws EOFException, InterruptedIOException, n2.b_2, c0, f, g0_2, s_2, v_2 {
        g_2 extractorInputReader = (g_2)this.input;
        return extractorInputReader.c(buffer, offset, length, allowEndOfInput);
    }

    @Override
    public final long d() {
        g_2 extractorInputReader = (g_2)this.input;
        // Positions are relative to baseOffset: a reader at 1500 with baseOffset 1000 reports 500.
        return extractorInputReader.d() - this.baseOffset;
    }

    @Override
    public final void e(int length) throws EOFException, InterruptedIOException, n2.b_2, c0, f, g0_2, s_2, v_2 {
        ((g_2)this.input).m(length, false);
    }

    @Override
    public final long g() {
        g_2 extractorInputReader = (g_2)this.input;
        return extractorInputReader.c - this.baseOffset;
    }

    @Override
    public final long getPosition() {
        g_2 extractorInputReader = (g_2)this.input;
        return extractorInputReader.d - this.baseOffset;
    }

    @Override
    public final void i() {
        g_2 extractorInputReader = (g_2)this.input;
        extractorInputReader.f = 0;
    }

    @Override
    public final void j(int length) throws EOFException, InterruptedIOException, n2.b_2, c0, f, g0_2, s_2, v_2 {
        g_2 extractorInputReader = (g_2)this.input;
        extractorInputReader.j(length);
    }

    @Override
    public final void l(byte[] buffer, int offset, int length) throws EOFException, InterruptedIOException, n2.b_2, c0, f, g0_2, s_2, v_2 {
        g_2 extractorInputReader = (g_2)this.input;
        // Calls the reader's c with allowEndOfInput false and drops its boolean result.
        extractorInputReader.c(buffer, offset, length, false);
    }

    @Override
    public final void m() {
        ((MediaPlayerHolder)this.input).m();
    }

    // Keeps the first exception and throws it, with later ones suppressed, once 100 ms have passed.
    public final void throwAfterDelay(Exception exception) {
        try {
            long now = SystemClock.elapsedRealtime();
            if (this.input == null) {
                this.input = exception;
                baseOffset = now + 100L;
            }
            // Example: a first call at 1000 ms stores its exception and sets the deadline to 1100;
            // a call at 1050 returns without keeping its exception; a call at 1100 throws the
            // first exception with that call's exception suppressed, then clears input so a new
            // window can start.
            if (now >= baseOffset) {
                Exception pending = (Exception) input;
                // This check is needed because addSuppressed throws IllegalArgumentException when
                // given the same throwable.
                if (pending != exception) {
                    pending.addSuppressed(exception);
                }
                this.input = null;
                throw pending;
            }
        } catch (Throwable thrown) {
            // The pending exception thrown above also lands here and leaves unchanged through
            // rethrow.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void o(d1.s_2 seekMap) {
        // The wrapper adds this instance's baseOffset to each seek point it returns.
        OffsetSeekMap offsetSeekMap = new OffsetSeekMap(this, seekMap);
        ((MediaPlayerHolder)this.input).o(offsetSeekMap);
    }

    @Override
    public final d1.v_2 q(int id, int type) {
        return ((MediaPlayerHolder)this.input).q(id, type);
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws EOFException, InterruptedIOException, n2.b_2, c0, f, g0_2, s_2, v_2 {
        offset = ((g_2)this.input).read(buffer, offset, length);
        return offset;
    }

    @Override
    public final void readFully(byte[] buffer, int offset, int length) throws EOFException, InterruptedIOException, n2.b_2, c0, f, g0_2, s_2, v_2 {
        ((g_2)this.input).b(buffer, offset, length, false);
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause; the
     * RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
