/*
 * Bus event with a class and string extras; each baby sticker refreshes when one arrives.
 */
package com.dorvalia.wmcamera.widget.stickers;

import java.util.Map;

/**
 * Desc 贴纸事件
 */
public final class StickerEvent {
    public Class type;
    public Map<String, String> extras;
}
