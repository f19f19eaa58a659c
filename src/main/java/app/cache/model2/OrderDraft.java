/*
 * A draft order keyed by key and localId that holds answers and an owner code, with an empty
 * constructor for building it field by field.
 */
package app.cache.model2;

import java.util.ArrayList;
import java.util.List;

public class OrderDraft {
    public Long key;

    public long localId;

    public List<PeriodAnswer> items = new ArrayList<>();

    public String ownerCode = null;

    public OrderDraft(Long key, long localId) {
        this.key = key;
        this.localId = localId;
    }

    public OrderDraft() {
    }
}
