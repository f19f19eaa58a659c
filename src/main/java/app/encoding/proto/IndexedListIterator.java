/*
 * Walks a list by position in both directions under the read-only UnmodifiableListIterator
 * contract. The field index is a cursor that sits between elements and runs from 0 to size.
 */
package app.encoding.proto;

import com.google.common.base.Preconditions;
import java.util.NoSuchElementException;

public final class IndexedListIterator extends com.google.common.collect.UnmodifiableListIterator {
    /**
     * Captured once in the constructor; the bounds checks use this value, not the list's current
     * size.
     */
    public final int size;
    public final java.util.List list;
    public int index;

    public IndexedListIterator(java.util.List list, int index) {
        int size = list.size();
        // Only out-of-range indexes reach checkPositionIndex, which throws; for a list of size 3,
        // index 3 is accepted with the cursor at the end, and 4 throws.
        if (index < 0 || index > size) {
            Preconditions.checkPositionIndex(index, size, "index");
        }
        this.size = size;
        this.index = index;
        this.list = list;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // Returns the element under the cursor and then advances; in [a, b, c] at index 1 this
            // returns b and leaves index at 2.
            return this.list.get(this.index++);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            // Steps back first and then reads, so calling previous right after next returns the
            // same element.
            return this.list.get(--this.index);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        // Gives -1 when the cursor is at the start, as the ListIterator contract requires.
        return this.index - 1;
    }
}
