/*
 * Compares pairs for sorting in one of two modes chosen by id. Mode 0 casts both sides to String
 * and compares them directly, and mode 1 compares the getItemDescription values of two
 * DescribedItem objects.
 */
package unnamed;

import lib.data.model.DescribedItem;

import java.util.Comparator;

public final class NameOrItemComparator<T> implements Comparator {
    public final int id;

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        String str;
        String str2;
        switch (this.id) {
            case 0:
                str = (String) left;
                str2 = (String) right;
                break;
            case 1:
                str = ((DescribedItem) left).getItemDescription();
                str2 = ((DescribedItem) right).getItemDescription();
                break;
            default:
                throw null;
        }
        // Kotlin's compareValues puts a null before any non-null string and otherwise uses
        // String.compareTo.
        return kotlin.comparisons.ComparisonsKt.compareValues(str, str2);
    }

    public NameOrItemComparator(int i) {
        this.id = i;
    }
}
