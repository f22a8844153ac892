/*
 * Boxes each int on get and unboxes on set, while contains, indexOf, lastIndexOf, equals and
 * hashCode loop over the raw ints without boxing them. subList returns a new view over the same
 * array with shifted bounds, so writes through any view show in all the others.
 */
package com.google.common.primitives;

import com.bumptech.glide.c_2;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Fixed-size List<Integer> view over array[start, end) (the list of Ints.asList). Writes go
 * straight into the shared array, and no method changes the size.
 */
public class IntArrayAsList extends AbstractList<Integer> implements RandomAccess, Serializable {
    private static final long serialVersionUID = 0L;
    /**
     * start is inclusive and end exclusive; the constructors store them without checking them
     * against the array length.
     */
    final int[] array;
    final int start;
    final int end;

    public IntArrayAsList(int[] array) {
        this(array, 0, array.length);
    }

    public IntArrayAsList(int[] array, int start, int end) {
        this.array = array;
        this.start = start;
        this.end = end;
    }

    public int size() {
        return this.end - this.start;
    }

    public boolean isEmpty() {
        return false;
    }

    public Integer get(int index) {
        c_2.h(index, this.size());
        // index is relative to start; for example, with start 2, index 1 reads array[3].
        return this.array[this.start + index];
    }

    public boolean contains(Object target) {
        // Any target that is not an Integer, including null, is reported as absent.
        if (!(target instanceof Integer)) return false;
        int value = (Integer)target;
        for (int i = this.start; i < this.end; ++i) {
            if (this.array[i] == value) return true;
        }
        return false;
    }

    public int indexOf(Object target) {
        if (!(target instanceof Integer)) return -1;
        int value = (Integer)target;
        for (int i = this.start; i < this.end; ++i) {
            // The hit is returned relative to start; for example, with start 3, a match at
            // array[5] returns 2.
            if (this.array[i] == value) return i - this.start;
        }
        return -1;
    }

    public int lastIndexOf(Object target) {
        if (!(target instanceof Integer)) return -1;
        int value = (Integer)target;
        for (int i = this.end - 1; i >= this.start; --i) {
            if (this.array[i] == value) return i - this.start;
        }
        return -1;
    }

    public Integer set(int index, Integer element) {
        c_2.h(index, this.size());
        // The old value is read before the null check, so a null element throws
        // NullPointerException and leaves the array unchanged.
        int oldValue = this.array[this.start + index];
        if (element == null) {
            throw new NullPointerException();
        }
        this.array[this.start + index] = element;
        return oldValue;
    }

    public List<Integer> subList(int fromIndex, int toIndex) {
        int size = this.size();
        c_2.j(fromIndex, toIndex, size);
        // Equal bounds return the shared immutable empty list instead of a view.
        if (fromIndex == toIndex) {
            return Collections.emptyList();
        }
        return new IntArrayAsList(this.array, this.start + fromIndex, this.start + toIndex);
    }

    public boolean equals(@NullableDecl Object object) {
        if (object == this) {
            return true;
        }
        // Two views are compared int by int over their own ranges; any other object goes to
        // AbstractList.equals, which compares element by element.
        if (object instanceof IntArrayAsList) {
            IntArrayAsList that = (IntArrayAsList)object;
            int size = this.size();
            if (that.size() != size) {
                return false;
            }
            for (int i = 0; i < size; ++i) {
                if (this.array[this.start + i] == that.array[that.start + i]) continue;
                return false;
            }
            return true;
        }
        return super.equals(object);
    }

    public int hashCode() {
        // Uses the List.hashCode formula with each int as its own hash, so the result matches
        // other lists with equal contents; for example, [1, 2] gives 31 * (31 * 1 + 1) + 2 = 994.
        int result = 1;
        for (int i = this.start; i < this.end; ++i) {
            result = 31 * result + this.array[i];
        }
        return result;
    }

    public String toString() {
        // The buffer is presized at about five characters per element.
        StringBuilder builder = new StringBuilder(this.size() * 5);
        builder.append('[').append(this.array[this.start]);
        for (int i = this.start + 1; i < this.end; ++i) {
            builder.append(", ").append(this.array[i]);
        }
        return builder.append(']').toString();
    }

    public int[] toIntArray() {
        // Returns a copy of the range, so later writes through the list do not change the returned
        // array.
        return Arrays.copyOfRange(this.array, this.start, this.end);
    }
}
