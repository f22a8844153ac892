/*
 * Holds int resource ids for the drawables of this package as public static fields that callers
 * read by name.
 */
package com.ralrotro.sdk.gdt;

public final class R$drawable {
    public static int divider_bg = 2131230852;
    public static int download_confirm_background_confirm = 2131230853;
    public static int download_confirm_background_landscape = 2131230854;
    public static int download_confirm_background_portrait = 2131230855;
    public static int ic_download_confirm_close = 2131230947;
    public static int img_size_bg = 2131230975;
    public static int progressbar_refresh = 2131231018;
    public static int tab_normal = 2131231034;
    public static int tab_pressed = 2131231035;
    public static int tab_selector = 2131231036;

    /**
     * A private constructor means the class is never instantiated; it only groups the static ids.
     */
    private R$drawable() {
    }
}
