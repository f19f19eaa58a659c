/*
 * Orders match data by name with Kotlin's compareValues, which sorts a null name before any
 * non-null one. Kinds 0 and 1 compare the same way, and any other kind throws
 * NullPointerException.
 */
package unnamed;

import java.util.Comparator;

import app.ocr.match.MatchData;

public final class ItemCodeComparator<T> implements Comparator<T> {
    public final int kind;

    public ItemCodeComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(T t, T t2) {
        int i = this.kind;
        if (i == 0) {
            return kotlin.comparisons.ComparisonsKt.compareValues(((MatchData) t).getName(), ((MatchData) t2).getName());
        }
        if (i == 1) {
            return kotlin.comparisons.ComparisonsKt.compareValues(((MatchData) t).getName(), ((MatchData) t2).getName());
        }
        throw null;
    }
}
