/*
 * Adapts a list, a generated sequence or a ready iterator to one iterable type; the cast in
 * iterator() fails unless source fits the kind given.
 */
package util;

import java.util.Iterator;
import java.util.List;

// kind 决定迭代来源：0 列表，1 协程生成的序列，其他为现成的迭代器
public final class MultiIterable implements x6.h_2 {
    public final int kind;
    public final Object source;

    public MultiIterable(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return ((List) this.source).iterator();
            case 1:
                // Kind 1 builds a fresh iterator on each call, so the sequence can be walked
                // again; other kinds reuse their stored source.
                x6.i_2 sequenceIterator = new x6.i_2();
                sequenceIterator.d = com.bumptech.glide.d_2.l((q6.p_2) ((j6.h_2) this.source), sequenceIterator, sequenceIterator);
                return sequenceIterator;
            default:
                return (Iterator) this.source;
        }
    }

    /**
     * Shortcut constructor that fixes kind to 1.
     */
    public MultiIterable(q6.p_2 block) {
        this.kind = 1;
        this.source = (j6.h_2) block;
    }
}
