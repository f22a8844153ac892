/*
 * Holds the int resource id of a single XML resource.
 */
package com.ralrotro.sdk.gdt;

public final class R$xml {
    public static int gdt_file_path = 2132017153;

    private R$xml() {
    }
}
