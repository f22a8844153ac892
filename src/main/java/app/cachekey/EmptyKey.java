/*
 * Cache key that adds nothing to a digest; its single shared instance is EMPTY, which prints as
 * EmptySignature.
 */
package app.cachekey;

import java.security.MessageDigest;

import n.i_2;

public final class EmptyKey implements i_2 {
    public static final EmptyKey EMPTY = new EmptyKey();

    @Override
    public final void a(MessageDigest digest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
