/*
 * Holds int resource ids for this package's layouts, one public static field per layout.
 */
package com.ralrotro.sdk.gdt;

public final class R$layout {
    public static int download_confirm_dialog = 2131558476;
    public static int info_content = 2131558497;
    public static int info_item = 2131558498;
    public static int refresh_footer = 2131558552;
    public static int tab_item = 2131558561;

    private R$layout() {
    }
}
