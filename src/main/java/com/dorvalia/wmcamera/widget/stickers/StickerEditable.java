/*
 * Marks a serializable sticker that can open its own editor through edit().
 */
package com.dorvalia.wmcamera.widget.stickers;

import java.io.Serializable;

public interface StickerEditable extends Serializable {
    void edit();
}
