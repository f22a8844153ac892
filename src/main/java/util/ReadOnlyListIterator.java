/*
 * Walks a list forward and backward through the cursor held in the inherited field b, while add
 * and set always throw UnsupportedOperationException.
 */
package util;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ReadOnlyListIterator extends f6.d_2 implements ListIterator {
    public final f6.g_2 source;

    public ReadOnlyListIterator(f6.g_2 list, int index) {
        super(list);
        this.source = list;
        f6.c_2.b(index, list.size());
        this.b = index;
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean hasPrevious() {
        return this.b > 0;
    }

    @Override
    public final int nextIndex() {
        return this.b;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Moves the cursor back before reading, so after next() returned element i, previous()
        // returns element i again; at cursor 0 it throws NoSuchElementException.
        int index = this.b - 1;
        this.b = index;
        return this.source.get(index);
    }

    @Override
    public final int previousIndex() {
        // Returns -1 when the cursor is at the start, as the ListIterator contract requires.
        return this.b - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
