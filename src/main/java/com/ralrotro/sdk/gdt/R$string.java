/*
 * Holds the int resource id of a single string resource.
 */
package com.ralrotro.sdk.gdt;

public final class R$string {
    public static int iSDK_GDT = 2131820700;

    private R$string() {
    }
}
