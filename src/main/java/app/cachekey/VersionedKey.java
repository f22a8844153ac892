/*
 * Cache key that pairs an inner key with an int version, so changing the version changes both the
 * digest and equality.
 */
package app.cachekey;

import i0.n_2;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import n.i_2;

public final class VersionedKey implements i_2 {

    public final int version;
    public final i_2 key;

    public VersionedKey(int version, i_2 key) {
        this.version = version;
        this.key = key;
    }

    @Override
    public final void a(MessageDigest digest) {
        // The inner key's bytes go in first, then the version as four big-endian bytes; for
        // example, version 1 appends 00 00 00 01.
        key.a(digest);
        // 4 bytes hold the int version
        ByteBuffer buffer = ByteBuffer.allocate(4);
        byte[] data = buffer.putInt(version).array();
        digest.update(data);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof VersionedKey) {
            VersionedKey other = (VersionedKey) o;
            return this.version == other.version && this.key.equals(other.key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
       return n_2.h(this.version, this.key);
    }
}
