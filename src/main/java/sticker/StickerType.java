/*
 * Lists each selectable sticker as a constant that pairs a category, the StickerView subclass that
 * draws it and the screen corner where it sits. Callers read the three getters to group stickers,
 * get the view class and place it. getThumb maps the same class to a thumbnail value by matching
 * its simple name against a chain of known sticker class names. Every constant declared here uses
 * LEFT_BOTTOM, and declaration order sets each constant's ordinal and its place in values().
 * getThumb also recognises weather and altitude classes that no constant here refers to.
 */
package sticker;

import com.dorvalia.wmcamera.widget.stickers.StickerView;
import com.dorvalia.wmcamera.widget.stickers.altitude.AltitudeSticker0;
import com.dorvalia.wmcamera.widget.stickers.altitude.AltitudeSticker1;
import com.dorvalia.wmcamera.widget.stickers.baby.BabySticker0;
import com.dorvalia.wmcamera.widget.stickers.baby.BabySticker1;
import com.dorvalia.wmcamera.widget.stickers.baby.BabySticker2;
import com.dorvalia.wmcamera.widget.stickers.baby.BabySticker3;
import com.dorvalia.wmcamera.widget.stickers.mood.MoodSticker0;
import com.dorvalia.wmcamera.widget.stickers.mood.MoodSticker1;
import com.dorvalia.wmcamera.widget.stickers.mood.MoodSticker2;
import com.dorvalia.wmcamera.widget.stickers.mood.MoodSticker3;
import com.dorvalia.wmcamera.widget.stickers.mood.MoodStickerNew0;
import com.dorvalia.wmcamera.widget.stickers.mood.MoodStickerNew1;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectSticker0;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectSticker1;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectSticker10;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectSticker2;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectSticker3;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectSticker4;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectSticker5;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectSticker6;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectSticker7;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectSticker8;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectSticker9;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectStickerDK1;
import com.dorvalia.wmcamera.widget.stickers.sports.SportSticker0;
import com.dorvalia.wmcamera.widget.stickers.sports.SportSticker1;
import com.dorvalia.wmcamera.widget.stickers.sports.SportSticker2;
import com.dorvalia.wmcamera.widget.stickers.sports.SportSticker3;
import com.dorvalia.wmcamera.widget.stickers.sports.SportSticker4;
import com.dorvalia.wmcamera.widget.stickers.sports.SportSticker5;
import com.dorvalia.wmcamera.widget.stickers.weather.WeatherSticker0;
import com.dorvalia.wmcamera.widget.stickers.weather.WeatherSticker1;
import com.dorvalia.wmcamera.widget.stickers.weather.WeatherSticker2;
import com.dorvalia.wmcamera.widget.stickers.weather.WeatherSticker5;
import com.dorvalia.wmcamera.widget.stickers.weather.WeatherSticker6;
import com.dorvalia.wmcamera.widget.stickers.weather.WeatherSticker7;
import com.dorvalia.wmcamera.widget.stickers.weather.WeatherSticker8;
import com.dorvalia.wmcamera.widget.stickers.weather.WeatherStickerNew0;
import com.dorvalia.wmcamera.widget.stickers.weather.WeatherStickerNew1;

import java.io.Serializable;

/**
 * 贴纸枚举类型
 */
public enum StickerType implements Serializable {
    //心情
    MOOD_NEW0(StickerCategory.MOOD, MoodStickerNew0.class, StickerPosition.LEFT_BOTTOM),
    MOOD_NEW1(StickerCategory.MOOD, MoodStickerNew1.class, StickerPosition.LEFT_BOTTOM),
    MOOD0(StickerCategory.MOOD, MoodSticker0.class, StickerPosition.LEFT_BOTTOM),
    MOOD3(StickerCategory.MOOD, MoodSticker3.class, StickerPosition.LEFT_BOTTOM),

    //宝宝
    BABY0(StickerCategory.BABY, BabySticker0.class, StickerPosition.LEFT_BOTTOM),
    BABY1(StickerCategory.BABY, BabySticker1.class, StickerPosition.LEFT_BOTTOM),
    BABY2(StickerCategory.BABY, BabySticker2.class, StickerPosition.LEFT_BOTTOM),
    BABY3(StickerCategory.BABY, BabySticker3.class, StickerPosition.LEFT_BOTTOM),

    //项目
    PROJECT0(StickerCategory.PROJECT, ProjectSticker0.class, StickerPosition.LEFT_BOTTOM),
    PROJECT1(StickerCategory.PROJECT, ProjectSticker1.class, StickerPosition.LEFT_BOTTOM),
    /**
     * PROJECT_DK1 is declared between PROJECT1 and PROJECT3, so its ordinal comes right after
     * PROJECT1's; moving or inserting constants shifts the ordinals and the values() order of all
     * constants after it.
     */
    PROJECT_DK1(StickerCategory.PROJECT, ProjectStickerDK1.class, StickerPosition.LEFT_BOTTOM),
    PROJECT3(StickerCategory.PROJECT, ProjectSticker3.class, StickerPosition.LEFT_BOTTOM),
    PROJECT4(StickerCategory.PROJECT, ProjectSticker4.class, StickerPosition.LEFT_BOTTOM),
    PROJECT5(StickerCategory.PROJECT, ProjectSticker5.class, StickerPosition.LEFT_BOTTOM),
    /**
     * PROJECT10 is declared before PROJECT8, so values() lists them in that order rather than by
     * number.
     */
    PROJECT10(StickerCategory.PROJECT, ProjectSticker10.class, StickerPosition.LEFT_BOTTOM),
    PROJECT8(StickerCategory.PROJECT, ProjectSticker8.class, StickerPosition.LEFT_BOTTOM),

    //运动
    SPORT0(StickerCategory.SPORTS, SportSticker0.class, StickerPosition.LEFT_BOTTOM),
    SPORT1(StickerCategory.SPORTS, SportSticker1.class, StickerPosition.LEFT_BOTTOM),
    SPORT2(StickerCategory.SPORTS, SportSticker2.class, StickerPosition.LEFT_BOTTOM),
    SPORT3(StickerCategory.SPORTS, SportSticker3.class, StickerPosition.LEFT_BOTTOM),
    SPORT4(StickerCategory.SPORTS, SportSticker4.class, StickerPosition.LEFT_BOTTOM),
    SPORT5(StickerCategory.SPORTS, SportSticker5.class, StickerPosition.LEFT_BOTTOM),
    /**
     * The lone semicolon closes the constant list; Java requires the constants to come before the
     * fields and constructor below.
     */
    ;
    /**
     * Assigned only by the constructor and no setter exists, so each constant keeps the category,
     * class and position it was declared with.
     */
    private StickerCategory category;
    /**
     * Holds a class, not a view instance: each constant only names the view type, and creating the
     * view is left to whoever calls getClazz.
     */
    private Class<? extends StickerView> clazz;
    private StickerPosition position;

    /**
     * The raw Class parameter lets the assignment to the bounded clazz field compile as an
     * unchecked conversion; each constant above passes one of the imported sticker view classes.
     */
    StickerType(StickerCategory category, Class clazz, StickerPosition position) {
        this.category = category;
        this.clazz = clazz;
        this.position = position;
    }

    public StickerCategory getCategory() {
        return category;
    }

    public Class<? extends StickerView> getClazz() {
        return clazz;
    }

    public StickerPosition getPosition() {
        return position;
    }

    //获取缩略图
    public int getThumb() {
        // Matching uses getSimpleName, so only the bare class name counts; renaming a sticker
        // class without changing its string here makes it fall through to -1.
        String className = getClazz().getSimpleName();
        // Example: MOOD_NEW0 holds MoodStickerNew0.class, whose simple name is "MoodStickerNew0",
        // so this first test matches and MoodStickerNew0.TMB is returned.
        if (className.equals("MoodStickerNew0"))
            return MoodStickerNew0.TMB;
        if (className.equals("MoodStickerNew1"))
            return MoodStickerNew1.TMB;
        if (className.equals("MoodSticker0"))
            return MoodSticker0.TMB;
        if (className.equals("MoodSticker1"))
            return MoodSticker1.TMB;
        if (className.equals("MoodSticker2"))
            return MoodSticker2.TMB;
        if (className.equals("MoodSticker3"))
            return MoodSticker3.TMB;
        if (className.equals("BabySticker0"))
            return BabySticker0.TMB;
        if (className.equals("BabySticker1"))
            return BabySticker1.TMB;
        if (className.equals("BabySticker2"))
            return BabySticker2.TMB;
        if (className.equals("BabySticker3"))
            return BabySticker3.TMB;
        // The field read varies by class, TMB, thumbnail or THUMBNAIL, so each branch must name
        // the field that its class declares.
        if (className.equals("WeatherSticker8"))
            return WeatherSticker8.thumbnail;
        if (className.equals("WeatherStickerNew0"))
            return WeatherStickerNew0.TMB;
        if (className.equals("WeatherStickerNew1"))
            return WeatherStickerNew1.TMB;
        if (className.equals("WeatherSticker0"))
            return WeatherSticker0.thumbnail;
        if (className.equals("WeatherSticker1"))
            return WeatherSticker1.thumbnail;
        if (className.equals("WeatherSticker2"))
            return WeatherSticker2.TMB;
        if (className.equals("WeatherSticker5"))
            return WeatherSticker5.thumbnail;
        if (className.equals("WeatherSticker6"))
            return WeatherSticker6.thumbnail;
        if (className.equals("WeatherSticker7"))
            return WeatherSticker7.thumbnail;
        if (className.equals("ProjectSticker0"))
            return ProjectSticker0.TMB;
        if (className.equals("ProjectSticker1"))
            return ProjectSticker1.TMB;
        if (className.equals("ProjectStickerDK1"))
            return ProjectStickerDK1.TMB;
        if (className.equals("ProjectSticker2"))
            return ProjectSticker2.TMB;
        if (className.equals("ProjectSticker3"))
            return ProjectSticker3.TMB;
        if (className.equals("ProjectSticker4"))
            return ProjectSticker4.TMB;
        if (className.equals("ProjectSticker5"))
            return ProjectSticker5.TMB;
        if (className.equals("ProjectSticker6"))
            return ProjectSticker6.TMB;
        if (className.equals("ProjectSticker7"))
            return ProjectSticker7.TMB;
        if (className.equals("ProjectSticker8"))
            return ProjectSticker8.TMB;

        // Testing ProjectSticker10 before ProjectSticker9 is harmless, because equals compares
        // whole names and "ProjectSticker1" never matches "ProjectSticker10".
        if (className.equals("ProjectSticker10"))
            return ProjectSticker10.TMB;
        if (className.equals("ProjectSticker9"))
            return ProjectSticker9.TMB;
        if (className.equals("AltitudeSticker0"))
            return AltitudeSticker0.THUMBNAIL;
        if (className.equals("AltitudeSticker1"))
            return AltitudeSticker1.THUMBNAIL;
        if (className.equals("SportSticker0"))
            return SportSticker0.TMB;
        if (className.equals("SportSticker1"))
            return SportSticker1.TMB;
        if (className.equals("SportSticker2"))
            return SportSticker2.TMB;
        if (className.equals("SportSticker3"))
            return SportSticker3.TMB;
        if (className.equals("SportSticker4"))
            return SportSticker4.TMB;
        if (className.equals("SportSticker5"))
            return SportSticker5.TMB;

        // Reached only when the simple name matches none of the tests above; -1 signals that no
        // thumbnail value was found.
        return -1;
    }

    @Override
    public String toString() {
        // The clazz part goes through Class.toString, so it shows the fully qualified name
        // prefixed with "class ".
        return "StickersEnum{" +
                "category=" + category +
                ", clazz=" + clazz +
                ", position=" + position +
                '}';
    }
}
