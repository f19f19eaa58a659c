/*
 * Compares Kotlin Pair values by their second component, cast to String, for id 0, and
 * FormTransactionSummary values by getFormName for id 1. Both use compareValues, so a null sorts
 * ahead of any string.
 */
package unnamed;

import app.cache.model.FormTransactionSummary;

import java.util.Comparator;

/**
 * Compares pairs by their second string ({@code id} 0) or summaries by name ({@code id} 1).
 */
public final class LabelComparator2<T> implements Comparator<T> {
    public final int id;

    public LabelComparator2(int id) {
        this.id = id;
    }

    @Override
    public final int compare(T t, T t2) {
        switch (this.id) {
            case 0:
                // A pair whose second element is not a String fails this cast with a
                // ClassCastException.
                return kotlin.comparisons.ComparisonsKt.compareValues((String) ((kotlin.Pair) t).getSecond(), (String) ((kotlin.Pair) t2).getSecond());
            case 1:
                return kotlin.comparisons.ComparisonsKt.compareValues(((FormTransactionSummary) t).getFormName(), ((FormTransactionSummary) t2).getFormName());
            default:
                throw null;
        }
    }
}
