package event;

import sticker.StickerType;

/**
 * Posted when a sticker is picked in the list; the camera page shows that sticker.
 */
public final class StickerSelectEvent {
    public StickerType type;
}
