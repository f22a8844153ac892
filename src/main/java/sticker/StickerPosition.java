package sticker;

/**
 * 贴纸显示位置
 */
public enum StickerPosition {
    //左上角
    LEFT_TOP,
    //左下角
    LEFT_BOTTOM,
    //右上角
    RIGHT_TOP,
    //右下角
    RIGHT_BOTTOM,
    //居上水平
    TOP_HORIZONTAL,
    //居下水平
    BOTTOM_HORIZONTAL,
}
