package app.cache.model2;

import java.util.Objects;

public class InventoryRecord {

    public long id = 0;
    public String name = "";
    public int quantity = 0;
    public int minQuantity = 0;
    public int maxQuantity = 0;
    public String location = "";
    public String barcode = "";
    public Long groupId = null;
    public boolean flagged = false;
    public String note = null;

    // A near-expiry header's summary row (NearExpiryHeaderDao.observeStockByItem).
    public long headerId = 0;
    public String cycle = null;
    public int status = 0;
    public int count = 0;
    public int total = 0;
    public String modifiedDate = null;
    public String modifiedBy = null;
    public Long cycleId = null;
    /** Set by ItemLockCheckTask: the cycle is locked (the row shows it). */
    public boolean editable = false;
    /** Set by ItemLockCheckTask: when the cycle locks, or "finalization". */
    public String lockMessage = null;

    /**
     * a returns true only when all twenty fields match, and b matches on id alone. A field added to
     * the class must also be added to a, or a still returns true when only that field differs.
     */
    public static final androidx.recyclerview.widget.DiffUtil.ItemCallback<InventoryRecord> DIFF_CALLBACK = new androidx.recyclerview.widget.DiffUtil.ItemCallback<InventoryRecord>() {
        @Override
        public boolean areContentsTheSame(InventoryRecord oldItem, InventoryRecord newItem) {
            return Objects.equals(oldItem.id, newItem.id) &&
                    Objects.equals(oldItem.name, newItem.name) &&
                    Objects.equals(oldItem.location, newItem.location) &&
                    Objects.equals(oldItem.barcode, newItem.barcode) &&
                    Objects.equals(oldItem.quantity, newItem.quantity) &&
                    Objects.equals(oldItem.minQuantity, newItem.minQuantity) &&
                    Objects.equals(oldItem.maxQuantity, newItem.maxQuantity) &&
                    Objects.equals(oldItem.groupId, newItem.groupId) &&
                    Objects.equals(oldItem.flagged, newItem.flagged) &&
                    Objects.equals(oldItem.note, newItem.note) &&
                    Objects.equals(oldItem.headerId, newItem.headerId) &&
                    Objects.equals(oldItem.cycle, newItem.cycle) &&
                    Objects.equals(oldItem.status, newItem.status) &&
                    Objects.equals(oldItem.count, newItem.count) &&
                    Objects.equals(oldItem.total, newItem.total) &&
                    Objects.equals(oldItem.modifiedDate, newItem.modifiedDate) &&
                    Objects.equals(oldItem.modifiedBy, newItem.modifiedBy) &&
                    Objects.equals(oldItem.cycleId, newItem.cycleId) &&
                    Objects.equals(oldItem.editable, newItem.editable) &&
                    Objects.equals(oldItem.lockMessage, newItem.lockMessage);
        }

        @Override
        public boolean areItemsTheSame(InventoryRecord oldItem, InventoryRecord newItem) {
            return oldItem.id == newItem.id;
        }
    };
}
