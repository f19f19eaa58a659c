/*
 * One numeric answer for an expiry period, tied to an entry id, with an optional note; value may
 * be null.
 */
package app.cache.model2;

public class PeriodAnswer {

    public long id = 0;
    public Double value = null;
    public long entryId = 0;
    public String note = null;

    public PeriodAnswer(long id, Double value, long entryId, String note) {
        this.id = id;
        this.value = value;
        this.entryId = entryId;
        this.note = note;
    }
}
