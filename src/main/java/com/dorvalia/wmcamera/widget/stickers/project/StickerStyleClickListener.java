/*
 * Handles a tap on a watermark style option. It posts a PermissionDeniedEvent on the default
 * EventBus, cancels any toast shown through ToastUtils, and reports fp_watermark_style_click
 * through UMPostUtils with the stored context. The context and the style index are fixed in the
 * constructor and never change. Every index, in range or not, ends in those same three steps in
 * the same order, so a click has the same effect whatever style it came from.
 */
package com.dorvalia.wmcamera.widget.stickers.project;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.zenvivel.umlibrary.UMPostUtils;
import com.dorvalia.wmcamera.widget.stickers.mood.MoodSticker1;
import com.dorvalia.wmcamera.widget.stickers.weather.WeatherSticker0;
import com.dorvalia.wmcamera.widget.stickers.weather.WeatherSticker1;
import com.dorvalia.wmcamera.widget.stickers.weather.WeatherSticker5;
import com.dorvalia.wmcamera.widget.stickers.weather.WeatherSticker6;
import com.dorvalia.wmcamera.widget.stickers.weather.WeatherSticker7;
import com.dorvalia.wmcamera.widget.stickers.weather.WeatherSticker8;
import com.dorvalia.wmcamera.widget.stickers.weather.WeatherStickerNew0;
import com.dorvalia.wmcamera.widget.stickers.weather.WeatherStickerNew1;

import org.greenrobot.eventbus.EventBus;

import event.PermissionDeniedEvent;

public final class StickerStyleClickListener implements View.OnClickListener {
    /**
     * Chosen by the caller. Values 0 to 8 have a case of their own, and any other value, negatives
     * included, takes the default branch.
     */
    public final int styleIndex;
    /**
     * Kept for the listener's whole life and handed to the analytics call on every click.
     */
    public final Context context;
    public StickerStyleClickListener(Context context, int styleIndex) { this.styleIndex = styleIndex; this.context = context;}

    // Every style index reports the same style click; only the sticker class read differs
    @Override
    public final void onClick(View view) {
        // Index to class read: 0 ProjectSticker6, 1 MoodSticker1, 2 to 7 WeatherSticker0, 1, 5, 6,
        // 7 and 8 in turn, 8 WeatherStickerNew0, anything else WeatherStickerNew1.
        switch(this.styleIndex) {
            case 0:
                int projectThumb = ProjectSticker6.TMB;
                // The post comes first, so subscribers using EventBus's default POSTING mode run
                // inside this call, before the toast is cancelled and the report.
                EventBus.getDefault().post(new PermissionDeniedEvent());
                // Because this runs after the post, it cancels whatever toast ToastUtils shows at
                // this moment, including one a synchronous subscriber just showed.
                ToastUtils.cancel();
                // The event name carries no index, so the report cannot tell which style was
                // tapped.
                UMPostUtils.INSTANCE.onEvent(context, "fp_watermark_style_click");
                break;
            case 1:
                int moodThumb = MoodSticker1.TMB;
                EventBus.getDefault().post(new PermissionDeniedEvent());
                ToastUtils.cancel();
                UMPostUtils.INSTANCE.onEvent(context, "fp_watermark_style_click");
                break;
            case 2:
                int thumb = WeatherSticker0.thumbnail;
                EventBus.getDefault().post(new PermissionDeniedEvent());
                ToastUtils.cancel();
                UMPostUtils.INSTANCE.onEvent(context, "fp_watermark_style_click");
                break;
            case 3:
                thumb = WeatherSticker1.thumbnail;
                EventBus.getDefault().post(new PermissionDeniedEvent());
                ToastUtils.cancel();
                UMPostUtils.INSTANCE.onEvent(context, "fp_watermark_style_click");
                break;
            case 4:
                thumb = WeatherSticker5.thumbnail;
                EventBus.getDefault().post(new PermissionDeniedEvent());
                ToastUtils.cancel();
                UMPostUtils.INSTANCE.onEvent(context, "fp_watermark_style_click");
                break;
            case 5:
                thumb = WeatherSticker6.thumbnail;
                EventBus.getDefault().post(new PermissionDeniedEvent());
                ToastUtils.cancel();
                UMPostUtils.INSTANCE.onEvent(context, "fp_watermark_style_click");
                break;
            case 6:
                thumb = WeatherSticker7.thumbnail;
                EventBus.getDefault().post(new PermissionDeniedEvent());
                ToastUtils.cancel();
                UMPostUtils.INSTANCE.onEvent(context, "fp_watermark_style_click");
                break;
            case 7:
                thumb = WeatherSticker8.thumbnail;
                EventBus.getDefault().post(new PermissionDeniedEvent());
                ToastUtils.cancel();
                UMPostUtils.INSTANCE.onEvent(context, "fp_watermark_style_click");
                break;
            case 8:
                thumb = WeatherStickerNew0.TMB;
                EventBus.getDefault().post(new PermissionDeniedEvent());
                ToastUtils.cancel();
                UMPostUtils.INSTANCE.onEvent(context, "fp_watermark_style_click");
                break;
            // Reached for 9 and above and for negative indexes; having no break does not matter,
            // since it is the last branch.
            default:
                thumb = WeatherStickerNew1.TMB;
                EventBus.getDefault().post(new PermissionDeniedEvent());
                ToastUtils.cancel();
                UMPostUtils.INSTANCE.onEvent(context, "fp_watermark_style_click");
        }

    }
}
