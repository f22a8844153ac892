/*
 * Holds int view ids for this package, one public static field per id. The fields are static but
 * not final, so they are not compile-time constants. Code that uses them reads the current value
 * at run time instead of copying the number in when it is compiled.
 */
package com.ralrotro.sdk.gdt;

public final class R$id {
    public static int ad_info = 2131361868;
    public static int contentContainer = 2131361934;
    public static int download_confirm_close = 2131361977;
    public static int download_confirm_confirm = 2131361978;
    public static int download_confirm_content = 2131361979;
    public static int download_confirm_holder = 2131361980;
    public static int download_confirm_progress_bar = 2131361981;
    public static int download_confirm_reload_button = 2131361982;
    public static int download_confirm_root = 2131361983;
    public static int from = 2131362090;
    public static int img = 2131362123;
    public static int imgSize = 2131362124;
    public static int ll_end = 2131362206;
    public static int media_view = 2131362228;
    public static int pb_loading = 2131362298;
    public static int recycler_view = 2131362333;
    public static int refreshLayout = 2131362334;
    public static int tabLayout = 2131362440;
    public static int tab_recycler_view = 2131362442;
    public static int tab_title = 2131362443;
    public static int time = 2131362482;
    public static int title = 2131362485;
    public static int tv_loading = 2131362543;

    /**
     * A private constructor means the class is never instantiated; it only groups the static ids.
     */
    private R$id() {
    }
}
