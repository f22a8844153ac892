/*
 * Stores a date-format pattern, a display name and a birthday in the disk cache named
 * "BabyManager" and returns defaults when nothing usable is stored. Each getter reads the cache
 * again, so a value set by one call is seen by the next get.
 */
package com.dorvalia.wmcamera.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.CacheDiskUtils;

/**
 * 拍摄日期格式
 */
public enum BabyManager {

    INSTANCE;

    private static final String KEY_BABY_DATAFORMAT = "KEY_BABY_DATAFORMAT";

    public void setDateFormat(String format){
        CacheDiskUtils.getInstance("BabyManager").put(KEY_BABY_DATAFORMAT,format);
    }

    public String getDateFormat() {
        // Falls back to the pattern "yyyy年MM月dd日" when no format has been saved.
        return CacheDiskUtils.getInstance("BabyManager").getString(KEY_BABY_DATAFORMAT,"yyyy年MM月dd日");
    }


    private static final String KEY_BABY_NAME = "KEY_BABY_NAME";
    private String babyName;

    public void setBabyName(String name){
        CacheDiskUtils.getInstance("BabyManager").put(KEY_BABY_NAME,name);
    }

    public String getBabyName() {
        String babyName = CacheDiskUtils.getInstance("BabyManager").getString(KEY_BABY_NAME);
        // A missing name and an empty one both give the default "宝宝".
        if(TextUtils.isEmpty(babyName)){
            babyName = "宝宝";
        }
        return babyName;
    }

    private static final String KEY_BABY_BIRTHDAY = "KEY_BABY_BIRTHDAY";
    private String babyBirthday;

    public void setBirthday(long birthday){
        // Stored as decimal text so that getBirthday can read it back with Long.parseLong.
        String birthdayText = String.valueOf(birthday);
        CacheDiskUtils.getInstance("BabyManager").put(KEY_BABY_BIRTHDAY,birthdayText);
    }

    public long getBirthday() {
        String birthdayText = CacheDiskUtils.getInstance("BabyManager").getString(KEY_BABY_BIRTHDAY,"0");
        long birthday = Long.parseLong(birthdayText);
        // An unset birthday (the "0" default) or a stored 0 gives the current time, so each call
        // returns a new value until a birthday is set.
        if(birthday == 0){
            birthday = System.currentTimeMillis();
        }
        return birthday;
    }

}
