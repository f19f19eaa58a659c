/*
 * Order is a locally stored order with its answer list and owner, plus a DiffUtil callback that
 * lets a RecyclerView list adapter work out which orders changed. Rows are matched by localId
 * alone, while contents compare localId, whether a timestamp is set and its value, the owner code
 * and name, the dirty and deleted flags, and then each PeriodAnswer pair by entryId and value.
 * Items and owner fields start as an empty list and nulls and are filled after construction.
 */
package app.cache.model2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Order {
    public static final androidx.recyclerview.widget.DiffUtil.ItemCallback<Order> ORDER_CALLBACK = new androidx.recyclerview.widget.DiffUtil.ItemCallback<Order>() {
        @Override
        public boolean areContentsTheSame(Order a, Order b) {
            if (Objects.equals(a.localId, b.localId)
                    && Objects.equals(a.hasTimestamp(), b.hasTimestamp())
                    && Objects.equals(a.timestamp, b.timestamp)
                    && Objects.equals(a.ownerCode, b.ownerCode)
                    && Objects.equals(a.ownerName, b.ownerName)
                    && Objects.equals(a.dirty, b.dirty)
                    && Objects.equals(a.deleted, b.deleted)
                    && a.items.size() == b.items.size()) {
                // The sizes are already known to be equal here, so the loop walks both lists in
                // step. The same answers in a different order count as changed contents.
                boolean itemsMatch = true;
                try {
                    for (int index = 0; index < a.items.size(); index++) {
                        if (a.items.get(index).entryId != b.items.get(index).entryId){
                            itemsMatch = false;
                            break;
                        }
                        if (!Objects.equals(a.items.get(index).value, b.items.get(index).value)){
                            itemsMatch = false;
                            break;
                        }
                    }
                } catch (IndexOutOfBoundsException e) {
                    itemsMatch = false;
                }
                return itemsMatch;
            }
            return false;
        }

        @Override
        public boolean areItemsTheSame(Order a, Order b) {
            // Only localId decides identity, so an order whose key, serverId or status changes is
            // rebound in place rather than removed and reinserted.
            return a.localId == b.localId;
        }
    };

    public Long key;

    public long localId;
    public long timestamp;
    public int retryCount;
    public int status;
    public Long serverId;

    public boolean dirty;
    public boolean deleted;
    public boolean pending;

    public List<PeriodAnswer> items = new ArrayList<>();

    public String ownerCode = null;

    public String ownerName = null;

    public Order(Long key, long localId, long timestamp, long clientId, int attempt, String serverNo, String payload, int retryCount, int status, Long serverId, boolean dirty, boolean deleted, boolean pending) {
        this.key = key;
        this.localId = localId;
        this.timestamp = timestamp;
        this.retryCount = retryCount;
        this.status = status;
        this.serverId = serverId;
        this.dirty = dirty;
        this.deleted = deleted;
        this.pending = pending;
    }

    /**
     * A timestamp of 0 counts as unset, so an order built with timestamp 0 reports false.
     */
    public boolean hasTimestamp() {
        return timestamp != 0L;
    }
}
