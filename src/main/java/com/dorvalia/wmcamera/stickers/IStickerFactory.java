/*
 * Contract for building the StickerView that draws a given StickersEnum entry in a Context.
 */
package com.dorvalia.wmcamera.stickers;

import android.content.Context;

import com.dorvalia.wmcamera.widget.stickers.StickerView;

public interface IStickerFactory {

    StickerView create(Context context, final StickersEnum stickersEnum);

}
