package observer;

import android.util.Log;

import com.blankj.utilcode.util.TimeUtils;
import com.dorvalia.wmcamera.util.BabyManager;

import com.bumptech.glide.load.data.g_2;
import com.dorvalia.wmcamera.orm.vo.WeatherVO;
import com.dorvalia.wmcamera.pages.jalvazo.JalvaZoActivity;
import com.dorvalia.wmcamera.pages.takephoto.TakePhotoVM;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import l5.b_2;
import t5.k_2;
import app.dispatch.t0_2;

/**
 * Each method casts target to a different type, so only the methods matching the object passed to
 * the constructor may be called; any other throws ClassCastException.
 */
public final class ObserverAdapter implements g_2, b_2, t0_2, k_2 {
    public final Object target;

    public ObserverAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final void onSubscribe(u5.b_2 disposable) {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c(long millis) {
        Object owner = this.target;
        // Formats millis with the current date format setting.
        String outputDataFormat = TimeUtils.millis2String(millis, BabyManager.INSTANCE.getDataFormat());
        Log.d("JalvaZoActivity", "accept: " + outputDataFormat);
        ((JalvaZoActivity) owner).stickerSubtitle2.setText(outputDataFormat);
    }

    @Override
    public final Object f() {
        // Rewinds to position 0 so the caller reads the whole buffer; the limit is left as it is.
        ByteBuffer buffer = (ByteBuffer) this.target;
        ((Buffer) buffer).position(0);
        return buffer;
    }

    /**
     * Earliest value across children, skipping Long.MIN_VALUE. Returns Long.MIN_VALUE when every
     * child reports it or the array is empty. Example: 5, MIN, 3 gives 3.
     */
    @Override
    public final long e() {
        t0_2[] loaders = (t0_2[]) this.target;
        long earliest = Long.MAX_VALUE;
        for (t0_2 childTrack : loaders) {
            long time = childTrack.e();
            if (time != Long.MIN_VALUE) {
                earliest = Math.min(earliest, time);
            }
        }
        if (earliest == Long.MAX_VALUE) earliest = Long.MIN_VALUE;
        return earliest;
    }

    /**
     * Repeats passes until a pass makes no progress. A child runs if it holds the earliest value
     * or its own value is at or below cutoff. Returns whether any pass progressed.
     */
    @Override
    public final boolean j(long cutoff) {
        boolean any = false;
        boolean madeProgress;
        do {
            long earliest = e();
            // No child has a value left, so stop; past here earliest is never Long.MIN_VALUE.
            if (earliest == Long.MIN_VALUE) return any;
            madeProgress = false;
            t0_2[] loaders = (t0_2[]) this.target;
            for (t0_2 childTrack : loaders) {
                long childEarliest = childTrack.e();
                if (childEarliest == earliest || (childEarliest != Long.MIN_VALUE && childEarliest <= cutoff)) {
                    madeProgress |= childTrack.j(cutoff);
                }
            }
            any |= madeProgress;
        } while (madeProgress);
        return any;
    }

    /**
     * True if any child reports true; false for an empty array.
     */
    @Override
    public final boolean k() {
        t0_2[] loaders = (t0_2[]) this.target;
        for (t0_2 childTrack : loaders) {
            if (childTrack.k()) return true;
        }
        return false;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable error) {
        Throwable t = error;
        Log.d("TakePhotoVM", "onError: " + t.getLocalizedMessage());
    }

    @Override
    public final void onNext(Object value) {
        WeatherVO weatherVO = (WeatherVO) value;
        Object owner = this.target;
        WeatherVO t = weatherVO;
        Log.d("TakePhotoVM", "onNext: " + ("读取磁盘缓存天气信息: " + t));
        ((TakePhotoVM) owner).weather.setValue(t);
    }

    /**
     * Same minimum rule as e(), applied to r().
     */
    @Override
    public final long r() {
        t0_2[] loaders = (t0_2[]) this.target;
        long min = Long.MAX_VALUE;
        for (t0_2 childTrack : loaders) {
            long time = childTrack.r();
            if (time != Long.MIN_VALUE) {
                min = Math.min(min, time);
            }
        }
        if (min == Long.MAX_VALUE) min = Long.MIN_VALUE;
        return min;
    }

    @Override
    public final void s(long time) {
        t0_2[] loaders = (t0_2[]) this.target;
        for (t0_2 childTrack : loaders) {
            childTrack.s(time);
        }
    }
}
