package app.cache.model2;

import java.util.Objects;

/**
 * Cached item. The static callback below decides whether two instances are the same item and
 * whether its shown content changed.
 */
public class Item {

    public static final androidx.recyclerview.widget.DiffUtil.ItemCallback<Item> ITEM_CALLBACK = new androidx.recyclerview.widget.DiffUtil.ItemCallback<Item>() {
        @Override
        public boolean areContentsTheSame(Item a, Item b) {
            // Description and version are not compared, so a change to only those fields does not
            // count as a content change.
            if (Objects.equals(a.key, b.key)
                    && Objects.equals(a.code, b.code)
                    && Objects.equals(a.quantity, b.quantity)
                    && Objects.equals(a.unit, b.unit)
                    && Objects.equals(a.name, b.name)
                    && Objects.equals(a.active, b.active)
                    && Objects.equals(a.taxable, b.taxable)) {
                return true;
            }
            return false;
        }

        @Override
        public boolean areItemsTheSame(Item a, Item b) {
            // Both key and code must match for two items to be the same entry.
            return Objects.equals(a.key, b.key) && Objects.equals(a.code, b.code);
        }
    };

    public Long key = 0L;

    public String code = "";

    public long quantity = 0L;

    public int unit = 0;

    public String name;

    public String description = "";

    public boolean active;

    public boolean taxable = false;

    public long version = 1L;

    public Item() {
    }

    public Item(Long key, String code, long quantity, int unit) {
        this.key = key;
        this.code = code;
        this.quantity = quantity;
        this.unit = unit;
    }

    // The inventory transaction list reads a row under these names: the cycle id (key), the
    // label (code), the owner (quantity), the status (unit), the created time (description), the
    // lock flag (active) and lock date (name) that InventoryStatusMapper sets, and the freshness
    // flag (taxable).
    public Long getId() { return key; }

    public Long getCycleId() { return key; }

    public String getLabel() { return code; }

    public long getParentId() { return quantity; }

    public int getStatus() { return unit; }

    public String getTimestamp() { return description; }

    public boolean isFresh() { return taxable; }

    public boolean isLocked() { return active; }

    public String getLockDate() { return name; }
}
