/*
 * Does one of two jobs, chosen by mode. Mode 0 sets the sticker pager's bottom margin to zero and
 * runs once. Any other mode advances the recording clock kept in fragment.recordMinutes and
 * recordSeconds by one second, shows it as mm:ss in timeText, and posts itself again on
 * fragment.handler. It keeps ticking every 1000 ms until this same instance is removed from that
 * handler.
 */
package app.takephoto;

import android.util.Log;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.dorvalia.wmcamera.pages.takephoto.TakePhotoFragment;

public final class TakePhotoTicker implements Runnable {
    public final int mode;
    public final TakePhotoFragment fragment;

    public TakePhotoTicker(
            TakePhotoFragment fragment, int mode
    ) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                Log.e("aabb", "subscribeStickerListDismiss");
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragment.stickerPager.getLayoutParams();
                params.bottomMargin = SizeUtils.dp2px(0f);
                fragment.stickerPager.setLayoutParams(params);
                fragment.stickerPager.postInvalidate();
                return;
            }
            default: {
                //录制计时
                if (fragment.recordSeconds >= 59) {
                    fragment.recordMinutes++;
                    fragment.recordSeconds = 0;
                } else  fragment.recordSeconds += 1;

                String time = "";
                // Each part below 10 gets a leading zero, so 3 minutes 7 seconds shows as 03:07.
                // Minutes past 99 print in full, as in 100:07.
                if (fragment.recordMinutes < 10) time += "0" + fragment.recordMinutes + ":";
                else time += fragment.recordMinutes + ":";
                if (fragment.recordSeconds < 10) time += "0" + fragment.recordSeconds;
                else time += fragment.recordSeconds;
                fragment.timeText.setText(time);
                // Each tick schedules the next one.
                fragment.handler.postDelayed(this, 1000);
                return;
            }
        }
    }
}
