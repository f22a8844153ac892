/*
 * Mutable row model that pairs a sticker with a selection flag; toString renders both fields in
 * one braced line.
 */
package app.sticker.ui;

import sticker.StickerType;

public final class StickerListItem {
    public StickerType sticker;
    public boolean selected;

    @Override
    public final String toString()
    {
        return new StringBuilder().append("StickerListVO{sticker=")
                .append(sticker)
                .append(", selected=")
                .append(selected)
                .append("}").toString();
    }
}
