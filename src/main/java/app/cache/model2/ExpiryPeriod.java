/*
 * Holds one expiry period of an item for display, with an optional label and the PeriodAnswer
 * values entered for it.
 */
package app.cache.model2;

import app.inventory.model2.TransactionLine;

import java.util.ArrayList;
import java.util.List;

public class ExpiryPeriod {

    public Long id;
    public long timestamp;
    public String title;
    public Long total;

    public String label = null;
    public List<PeriodAnswer> answers = new ArrayList<>();

    public ExpiryPeriod(Long id, long timestamp, String title, Long total) {
        this.id = id;
        this.timestamp = timestamp;
        this.title = title;
        this.total = total;
    }

    public static ExpiryPeriod fromEntry(TransactionLine entry) {
        // The new period starts with a null label and an empty answers list.
        return new ExpiryPeriod(entry.getHeaderId(), entry.getItemId(), entry.getExpiryPeriod(), entry.getExpiryCycle());
    }
}
