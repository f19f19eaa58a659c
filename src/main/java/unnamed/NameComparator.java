/*
 * Comparator whose id picks the key: id 0 compares kotlin Pairs by their second element as a
 * String, and id 1 compares FormTransactionSummary objects by form name. Any other id throws
 * NullPointerException.
 */
package unnamed;

import app.cache.model.FormTransactionSummary;

import java.util.Comparator;

/**
 * Compares pairs by their second value or summaries by title, chosen by {@code id}.
 */
public final class NameComparator<T> implements Comparator {
    public final int id;

    public NameComparator(int id) {
        this.id = id;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int i = this.id;
        if (i == 0) {
            // A second value that is not a String throws ClassCastException, and null second
            // values sort first under compareValues.
            return kotlin.comparisons.ComparisonsKt.compareValues((String) ((kotlin.Pair) obj).getSecond(), (String) ((kotlin.Pair) obj2).getSecond());
        }
        if (i != 1) {
            throw null;
        }
        return kotlin.comparisons.ComparisonsKt.compareValues(((FormTransactionSummary) obj).getFormName(), ((FormTransactionSummary) obj2).getFormName());
    }
}
