package com.dorvalia.wmcamera.bean;

import com.bumptech.glide.c_2;

import enums.EnumEntryList;

import org.jetbrains.annotations.NotNull;

public enum WaterMarkEditEnumMode {
    DATE_MODE,
    LOCATION,
    NAME,
    ICON,
    SELECT_TIME,
    SWITCH_NAME,
    SWITCH_NO_EDIT,
    ATTESTATION;

    /**
     * Built once from values() when the class loads. getEntries returns this same instance on
     * every call.
     */
    private static final EnumEntryList $ENTRIES = c_2.o(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
