/*
 * Set base whose final size() always returns the subclass's getSize().
 */
package util;

import java.util.AbstractSet;
import java.util.Set;

public abstract class AbstractSizedSet extends AbstractSet implements Set, r6.b_2 {
    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
