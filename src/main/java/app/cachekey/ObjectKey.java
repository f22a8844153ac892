/*
 * Cache key that wraps a non-null object: its digest bytes come from the object's toString, while
 * equality and hashing defer to the object itself.
 */
package app.cachekey;

import i0.f;

import java.security.MessageDigest;

import n.i_2;

public final class ObjectKey implements i_2 {

    public final Object object;

    public ObjectKey(Object object) {
        f.c(object, "Argument must not be null");
        this.object = object;
    }

    @Override
    public final void a(MessageDigest digest) {
        // Two objects with the same toString text feed the same bytes to the digest, even when
        // equals says they differ.
        byte[] bytes = object.toString().getBytes(i_2.a);
        digest.update(bytes);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey objectKey = (ObjectKey) o;
            return object.equals(objectKey.object);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.object + "}";
    }
}
