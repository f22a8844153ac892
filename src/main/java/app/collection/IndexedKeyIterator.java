/*
 * Iterator over a KeyArray that returns the key stored in keysArray at the current index,
 * recording that index as lastKeyIndex before advance moves on.
 */
package app.collection;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedKeyIterator extends SplashBuilder implements Iterator, r6.a_2 {
        public IndexedKeyIterator(KeyArray collection) {
            super(collection);
        }

        @Override
        public final Object next() {
            checkState(); KeyArray col = this.keys;
            if (this.index >= col.length) {
              throw new NoSuchElementException();
            }
            // The post-increment gives lastKeyIndex the old index, for example 3, while index
            // becomes 4.
            this.lastKeyIndex = this.index++;
            Object key = col.keysArray[lastKeyIndex];
            advance();
            return key;
        }
    }
