/*
 * Holds int resource ids for two animation resources, one per field.
 */
package com.ralrotro.sdk.gdt;

public final class R$anim {
    public static int download_confirm_dialog_slide_right_in = 2130772012;
    public static int download_confirm_dialog_slide_up = 2130772013;

    private R$anim() {
    }
}
