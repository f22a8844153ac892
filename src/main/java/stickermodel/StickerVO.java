package stickermodel;

import sticker.StickerType;

/**
 * One page of the camera screen's sticker pager: the sticker type that it shows.
 */
public class StickerVO {
    public StickerType stickerType;
}
