/*
 * Iterator over a KeyArray that, on each next, wraps the current index in a KeyEntry and records
 * it as lastKeyIndex before advance moves on.
 */
package app.collection;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedEntryIterator extends SplashBuilder implements Iterator, r6.a_2 {

    public IndexedEntryIterator(KeyArray collection) {
        super(collection);
    }

    @Override
    public final Object next() {
        checkState(); KeyArray collection = this.keys;
        // At or past the array's length nothing is left, so next throws NoSuchElementException.
        if (this.index >= collection.length) {
            throw new NoSuchElementException();
        }
        this.lastKeyIndex = this.index++;
        KeyEntry entry = new KeyEntry(collection, lastKeyIndex);
        advance();
        return entry;
    }
}
