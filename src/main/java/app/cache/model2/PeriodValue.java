/*
 * A value tied to an entry id, compared by index in ItemGroup's list callback.
 */
package app.cache.model2;

public class PeriodValue {

    public long id = 0;
    public Double value = null;
    public long entryId = 0;

    public PeriodValue(long id, Double value, long entryId) {
        this.id = id;
        this.value = value;
        this.entryId = entryId;
    }
}
