/*
 * Wraps another Comparator, and when it reports a tie, orders FreshnessLotExpiryModel values by
 * getTitle (id 0) or getSubTitle (id 1) using compareValues, which places nulls first.
 */
package unnamed;

import app.inventory.model.FreshnessLotExpiryModel;

import java.util.Comparator;

/**
 * Uses the base comparator first and breaks ties on a second field of the model.
 */
public final class TieBreakComparator<T> implements Comparator<T> {
    public final int id;
    /**
     * Applied first for both ids; the model field is compared only when this returns 0.
     */
    public final Object baseComparator;

    public TieBreakComparator(int id, Object baseComparator) {
        this.id = id;
        this.baseComparator = baseComparator;
    }

    @Override
    public final int compare(T t, T t2) {
        switch (this.id) {
            case 0:
                int compare = ((Comparator) this.baseComparator).compare(t, t2);
                if (compare == 0) {
                    // For example, two lots the base comparator treats as equal, titled "B" and
                    // "A", come out with "A" first.
                    return kotlin.comparisons.ComparisonsKt.compareValues(((FreshnessLotExpiryModel) t).getTitle(), ((FreshnessLotExpiryModel) t2).getTitle());
                }
                return compare;
            case 1:
                int compare2 = ((Comparator) this.baseComparator).compare(t, t2);
                if (compare2 == 0) {
                    // Non-zero results from the base comparator pass through unchanged, so the
                    // subtitle only orders items the base comparator treats as equal.
                    return kotlin.comparisons.ComparisonsKt.compareValues(((FreshnessLotExpiryModel) t).getSubTitle(), ((FreshnessLotExpiryModel) t2).getSubTitle());
                }
                return compare2;
            default:
                throw null;
        }
    }
}
