package com.dorvalia.wmcamera.widget.stickers;

/**
 * Desc 位置改变事件
 */
public interface PositionChangeListener {
}
