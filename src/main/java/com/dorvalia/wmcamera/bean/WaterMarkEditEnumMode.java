/*
 * Enumerates eight edit modes and exposes them as Kotlin EnumEntries for Kotlin callers.
 */
package com.dorvalia.wmcamera.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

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
     * Built once from values(), so entries keep declaration order, with DATE_MODE first.
     */
    private static final EnumEntries<WaterMarkEditEnumMode> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<WaterMarkEditEnumMode> getEntries() {
        return ENTRIES;
    }
}
