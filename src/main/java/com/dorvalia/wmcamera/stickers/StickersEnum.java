/*
 * Catalogues the watermark stickers: each constant ties together a StickerCategory, the
 * StickerView subclass that draws the sticker, and a StickerPosition, and exposes them through
 * getters. getThumb turns the subclass's simple name into a thumbnail drawable through a chain of
 * string comparisons and returns -1 when no name matches. Declaration order fixes ordinal() and
 * the order of values(), so moving a constant changes any list built from them. Every constant
 * declared here uses LEFT_BOTTOM.
 */
package com.dorvalia.wmcamera.stickers;

import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.widget.stickers.StickerView;
import com.dorvalia.wmcamera.widget.stickers.baby.BabySticker0;
import com.dorvalia.wmcamera.widget.stickers.baby.BabySticker1;
import com.dorvalia.wmcamera.widget.stickers.baby.BabySticker2;
import com.dorvalia.wmcamera.widget.stickers.baby.BabySticker3;
import com.dorvalia.wmcamera.widget.stickers.mood.MoodSticker0;
import com.dorvalia.wmcamera.widget.stickers.mood.MoodSticker3;
import com.dorvalia.wmcamera.widget.stickers.mood.MoodStickerNew0;
import com.dorvalia.wmcamera.widget.stickers.mood.MoodStickerNew1;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectSticker0;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectSticker1;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectSticker10;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectSticker3;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectSticker4;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectSticker5;
import com.dorvalia.wmcamera.widget.stickers.project.ProjectSticker8;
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
 * Java serializes enum constants by name, so renaming a constant breaks previously serialized
 * values while reordering does not; the explicit Serializable adds nothing beyond what Enum
 * already provides.
 */
public enum StickersEnum implements Serializable {

    /*MOOD*/
    MOOD_NEW0(StickerCategory.MOOD, MoodStickerNew0.class, StickerPosition.LEFT_BOTTOM),
    MOOD_NEW1(StickerCategory.MOOD, MoodStickerNew1.class, StickerPosition.LEFT_BOTTOM),
    MOOD0(StickerCategory.MOOD, MoodSticker0.class, StickerPosition.LEFT_BOTTOM),
    MOOD3(StickerCategory.MOOD, MoodSticker3.class, StickerPosition.LEFT_BOTTOM),


    /*BABY*/
    BABY0(StickerCategory.BABY, BabySticker0.class, StickerPosition.LEFT_BOTTOM),
    BABY1(StickerCategory.BABY, BabySticker1.class, StickerPosition.LEFT_BOTTOM),
    BABY2(StickerCategory.BABY, BabySticker2.class, StickerPosition.LEFT_BOTTOM),
    BABY3(StickerCategory.BABY, BabySticker3.class, StickerPosition.LEFT_BOTTOM),

    /**
     * WEATHER
     */
    WEATHER0(StickerCategory.WEATHER, WeatherSticker0.class, StickerPosition.LEFT_BOTTOM),
    WEATHER1(StickerCategory.WEATHER, WeatherSticker1.class, StickerPosition.LEFT_BOTTOM),
    WEATHER2(StickerCategory.WEATHER, WeatherSticker2.class, StickerPosition.LEFT_BOTTOM),
    WEATHER5(StickerCategory.WEATHER, WeatherSticker5.class, StickerPosition.LEFT_BOTTOM),
    WEATHER6(StickerCategory.WEATHER, WeatherSticker6.class, StickerPosition.LEFT_BOTTOM),
    /**
     * WEATHER_NEW1 sits between WEATHER6 and WEATHER8, and WEATHER_NEW0 comes after WEATHER8, so
     * values() order does not follow the digits in the names.
     */
    WEATHER_NEW1(StickerCategory.WEATHER, WeatherStickerNew1.class, StickerPosition.LEFT_BOTTOM),
    WEATHER8(StickerCategory.WEATHER, WeatherSticker8.class, StickerPosition.LEFT_BOTTOM),
    WEATHER_NEW0(StickerCategory.WEATHER, WeatherStickerNew0.class, StickerPosition.LEFT_BOTTOM),
    WEATHER7(StickerCategory.WEATHER, WeatherSticker7.class, StickerPosition.LEFT_BOTTOM),

    /*PROJECT*/
    PROJECT0(StickerCategory.PROJECT, ProjectSticker0.class, StickerPosition.LEFT_BOTTOM),
    PROJECT1(StickerCategory.PROJECT, ProjectSticker1.class, StickerPosition.LEFT_BOTTOM),
    /**
     * In the same way, PROJECT_DK1 comes after PROJECT1 and PROJECT10 comes before PROJECT8;
     * changing this order changes the ordinals.
     */
    PROJECT_DK1(StickerCategory.PROJECT, ProjectStickerDK1.class, StickerPosition.LEFT_BOTTOM),
    PROJECT3(StickerCategory.PROJECT, ProjectSticker3.class, StickerPosition.LEFT_BOTTOM),
    PROJECT4(StickerCategory.PROJECT, ProjectSticker4.class, StickerPosition.LEFT_BOTTOM),
    PROJECT5(StickerCategory.PROJECT, ProjectSticker5.class, StickerPosition.LEFT_BOTTOM),
    PROJECT10(StickerCategory.PROJECT, ProjectSticker10.class, StickerPosition.LEFT_BOTTOM),
    PROJECT8(StickerCategory.PROJECT, ProjectSticker8.class, StickerPosition.LEFT_BOTTOM),

    /*SPORT*/
    SPORT0(StickerCategory.SPORTS, SportSticker0.class, StickerPosition.LEFT_BOTTOM),
    SPORT1(StickerCategory.SPORTS, SportSticker1.class, StickerPosition.LEFT_BOTTOM),
    SPORT2(StickerCategory.SPORTS, SportSticker2.class, StickerPosition.LEFT_BOTTOM),
    SPORT3(StickerCategory.SPORTS, SportSticker3.class, StickerPosition.LEFT_BOTTOM),
    SPORT4(StickerCategory.SPORTS, SportSticker4.class, StickerPosition.LEFT_BOTTOM),
    SPORT5(StickerCategory.SPORTS, SportSticker5.class, StickerPosition.LEFT_BOTTOM);

    /**
     * Groups the constants; each constant stores its category, which getCategory returns, and the
     * category is not derived from the class name. The SPORT constants carry the value SPORTS.
     */
    public enum StickerCategory implements Serializable {
        MOOD, BABY, WEATHER, PROJECT, ALTITUDE,SPORTS;

    }

    /**
     * Where a sticker is placed; it is not declared Serializable but still serializes by name,
     * because every Java enum does.
     */
    public enum StickerPosition {
        LEFT_TOP, LEFT_BOTTOM,
        RIGHT_TOP, RIGHT_BOTTOM,
        TOP_HORIZONTAL,
        BOTTOM_HORIZONTAL
    }

    /**
     * These three fields are assigned only in the constructor and never changed in this class, so
     * each constant's values are fixed once the enum is initialised.
     */
    private StickerCategory category;
    private Class<? extends StickerView> clazz;
    private StickerPosition position;

    /**
     * No null check is made; getThumb calls getSimpleName on clazz, so a constant with a null
     * class would throw there.
     */
    StickersEnum(StickerCategory category, Class<? extends StickerView> clazz, StickerPosition position) {
        this.category = category;
        this.clazz = clazz;
        this.position = position;
    }

    public StickerCategory getCategory() {
        return category;
    }

    /**
     * The bounded wildcard allows only StickerView subclasses to be stored, so a creator gets a
     * type it can build without casting.
     */
    public Class<? extends StickerView> getClazz() {
        return clazz;
    }

    /**
     * Returned as stored; every current constant gives LEFT_BOTTOM.
     */
    public StickerPosition getPosition() {
        return position;
    }

    /**
     * Finds the thumbnail by comparing the class's simple name against literal names, branch by
     * branch, and returns the first match. For example, MOOD_NEW0 holds MoodStickerNew0.class,
     * whose simple name "MoodStickerNew0" matches the first branch and yields
     * R.drawable.tmb_mood0. A sticker class renamed without updating this chain falls through to
     * -1.
     */
    public int getThumb() {
        // getSimpleName drops the package, so two classes with the same simple name in different
        // packages would get the same thumbnail.
        String clazzName = getClazz().getSimpleName();

        if (clazzName.equals("MoodStickerNew0")) {
            return R.drawable.tmb_mood0;
        } else if (clazzName.equals("MoodStickerNew1")) {
            return R.drawable.tmb_mood1;
        } else if (clazzName.equals("MoodSticker0")) {
            return R.drawable.tmb_mood2;
        } else if (clazzName.equals("MoodSticker1")) {
            return R.drawable.tmb_mood3;
        } else if (clazzName.equals("MoodSticker2")) {
            return R.drawable.tmb_mood4;
        } else if (clazzName.equals("MoodSticker3")) {
            return R.drawable.tmb_mood5;
        }

        else if (clazzName.equals("BabySticker0")) {
            // Baby names map to the tmb_baby drawable with the same digit, 0 through 3.
            return R.drawable.tmb_baby0;
        } else if (clazzName.equals("BabySticker1")) {
            return R.drawable.tmb_baby1;
        } else if (clazzName.equals("BabySticker2")) {
            return R.drawable.tmb_baby2;
        } else if (clazzName.equals("BabySticker3")) {
            return R.drawable.tmb_baby3;
        }

        else if (clazzName.equals("WeatherSticker8")) {
            // Thumbnail numbers do not follow the class digits here: WeatherSticker8 maps to
            // tmb_weather0, and WeatherSticker2 maps to tmb_weather8.
            return R.drawable.tmb_weather0;
        } else if (clazzName.equals("WeatherStickerNew0")) {
            return R.drawable.tmb_weather1;
        } else if (clazzName.equals("WeatherStickerNew1")) {
            return R.drawable.tmb_weather2;
        } else if (clazzName.equals("WeatherSticker0")) {
            return R.drawable.tmb_weather3;
        } else if (clazzName.equals("WeatherSticker1")) {
            return R.drawable.tmb_weather4;
        } else if (clazzName.equals("WeatherSticker2")) {
            return R.drawable.tmb_weather8;
        }
        else if (clazzName.equals("WeatherSticker5")) {
            return R.drawable.tmb_weather5;
        }else if (clazzName.equals("WeatherSticker6")) {
            return R.drawable.tmb_weather6;
        }else if (clazzName.equals("WeatherSticker7")) {
            return R.drawable.tmb_weather7;
        }

        else if (clazzName.equals("ProjectSticker0")) {
            return R.drawable.tmb_project0;
        } else if (clazzName.equals("ProjectSticker1")) {
            return R.drawable.tmb_project1;
        }else if (clazzName.equals("ProjectStickerDK1")) {
            // ProjectStickerDK1 matches only this branch, because equals compares whole strings,
            // not prefixes.
            return R.drawable.tmb_project_dk1;
        }
        else if (clazzName.equals("ProjectSticker2")) {
            return R.drawable.tmb_project2;
        }
        else if (clazzName.equals("ProjectSticker3")) {
            return R.drawable.tmb_project3;
        }
        else if (clazzName.equals("ProjectSticker4")) {
            return R.drawable.tmb_project4;
        }
        else if (clazzName.equals("ProjectSticker5")) {
            return R.drawable.tmb_project5;
        }
        else if (clazzName.equals("ProjectSticker6")) {
            return R.drawable.tmb_project6;
        }
        else if (clazzName.equals("ProjectSticker7")) {
            return R.drawable.tmb_project7;
        }
        else if (clazzName.equals("ProjectSticker8")) {
            return R.drawable.tmb_project8;
        }
        else if (clazzName.equals("ProjectSticker10")) {
            return R.drawable.tmb_project10;
        }else if (clazzName.equals("ProjectSticker9")) {
            return R.drawable.tmb_project9;
        }

        else if (clazzName.equals("AltitudeSticker0")) {
            // The two altitude names map crosswise: AltitudeSticker0 gives tmb_alti1, and
            // AltitudeSticker1 gives tmb_alti0.
            return R.drawable.tmb_alti1;
        } else if (clazzName.equals("AltitudeSticker1")) {
            return R.drawable.tmb_alti0;
        }
        else if (clazzName.equals("SportSticker0")) {
            // Sport names map to the tmb_sport drawable with the same digit, 0 through 5.
            return R.drawable.tmb_sport0;
        }
        else if (clazzName.equals("SportSticker1")) {
            return R.drawable.tmb_sport1;
        }
        else if (clazzName.equals("SportSticker2")) {
            return R.drawable.tmb_sport2;
        }else if (clazzName.equals("SportSticker3")) {
            return R.drawable.tmb_sport3;
        }
        else if (clazzName.equals("SportSticker4")) {
            return R.drawable.tmb_sport4;
        }else if (clazzName.equals("SportSticker5")) {
            return R.drawable.tmb_sport5;
        }

        // -1 is the no-match result; Android resource ids are positive, so callers can test for -1
        // before loading a drawable.
        return -1;
    }

    /**
     * Class.toString adds a "class " prefix, e.g. "clazz=class
     * com.dorvalia.wmcamera.widget.stickers.mood.MoodSticker0".
     */
    @Override
    public String toString() {
        // category and position print their constant names through Enum.toString, while clazz
        // prints through Class.toString.
        return "StickersEnum{" +
                "category=" + category +
                ", clazz=" + clazz +
                ", position=" + position +
                '}';
    }
}
