package util;

import java.util.Calendar;

/**
 * Chinese names for dates: the star sign of a birthday and the day of the week.
 */
public enum ConstellationUtil {
    INSTANCE;

    private static final String[] WEEK_ZH = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Star sign of a day, month 1-12: star(3, 21) gives 白羊座 and star(3, 20) gives 双鱼座.
     */
    public static String star(int month, int day) {
        switch (month) {
            case 1: return day < 20 ? "摩羯座" : "水瓶座";
            case 2: return day < 19 ? "水瓶座" : "双鱼座";
            case 3: return day < 21 ? "双鱼座" : "白羊座";
            case 4: return day < 20 ? "白羊座" : "金牛座";
            case 5: return day < 21 ? "金牛座" : "双子座";
            case 6: return day < 22 ? "双子座" : "巨蟹座";
            case 7: return day < 23 ? "巨蟹座" : "狮子座";
            case 8: return day < 23 ? "狮子座" : "处女座";
            case 9: return day < 23 ? "处女座" : "天秤座";
            case 10: return day < 24 ? "天秤座" : "天蝎座";
            case 11: return day < 23 ? "天蝎座" : "射手座";
            default: return day < 22 ? "射手座" : "摩羯座";
        }
    }

    /**
     * Day of the week of a time in milliseconds, in the device's time zone, e.g. 星期一.
     */
    public String getWeekZH(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return WEEK_ZH[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
