/*
 * Holds int resource ids for this package's styles, including the download confirm dialog styles.
 */
package com.ralrotro.sdk.gdt;

public final class R$style {
    public static int DownloadConfirmDialogAnimationRight = 2131886323;
    public static int DownloadConfirmDialogAnimationUp = 2131886324;
    public static int DownloadConfirmDialogFullScreen = 2131886325;
    public static int native_insert_dialog = 2131886856;

    private R$style() {
    }
}
