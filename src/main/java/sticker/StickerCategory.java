package sticker;

import java.io.Serializable;

public enum StickerCategory implements Serializable {
    MOOD,//心情
    BABY,//宝宝
    WEATHER,//天气
    /**
     * Enums serialize by constant name, so renaming a constant breaks stored values.
     */
    PROJECT,//项目
    ALTITUDE,//海拔
    SPORTS//运动
}
