/*
 * Holds one row of an inventory transaction screen: header, item and status fields, a list of
 * StockRecord children, and the area columns. DIFF_CALLBACK lets RecyclerView's DiffUtil pair old
 * and new rows by header, area, label, dateKey, expired and enabled. It then checks the displayed
 * fields and the children of each pair to decide which rows to redraw.
 */
package app.cache.model2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class InventoryEntry {

    public long id = 0;
    public long headerId = 0;
    public long ownerId = 0;
    public String label = null;
    public String title = null;
    public int kind = 0;
    public long itemId = 0;
    public String code = null;
    public int status = 0;
    public boolean locked;
    public int rank;
    public boolean hidden;
    public int flagged = 0;

    public int level = 0;
    public Integer weight;
    public Long parentId;
    public long dateKey = 0;
    public int count = 0;
    /**
     * DIFF_CALLBACK compares these children by position in most rows, so their order matters.
     */
    public List<StockRecord> children = new ArrayList<>();
    public boolean expired;
    public boolean enabled;
    public boolean deleted = false;
    // The columns of the item's areas in an inventory transaction (observeItems).
    public long areaId = 0;
    public String areaName = null;
    public long reasonId = 0;
    public String reasonName = null;
    public int sequence = 0;
    public int areaIsRequired = 0;
    public int isComputed = 0;
    public int isEditable = 0;
    public Long carryoverFromId = null;
    public boolean allowDecimal;
    public int decimalPlaces = 0;
    public boolean allowNegative;
    public Integer daysOos = null;
    public boolean isFreshness;
    public boolean isCarryover;
    // ComputedValueMapper's: the filter mode the areas were read with, and the message row it
    // adds after a negative computed value (blocking when the area allows no negative computed).
    public int ios = 0;
    public String errorMessage = null;
    public boolean blocking;

    /**
     * DiffUtil calls areContentsTheSame only for pairs that areItemsTheSame matched, so a row
     * whose identity fields change is handled as a removal plus an insertion.
     */
    public static final androidx.recyclerview.widget.DiffUtil.ItemCallback<InventoryEntry> DIFF_CALLBACK = new androidx.recyclerview.widget.DiffUtil.ItemCallback<InventoryEntry>() {
        @Override
        public boolean areContentsTheSame(InventoryEntry oldItem, InventoryEntry newItem) {
            // These checks apply to every row. Ints and booleans are boxed and compared by value.
            // rank, locked, hidden, level, weight, areaName, reasonName and the area flags are not
            // compared in any branch, so a change to only those leaves the row as drawn.
            if (!(Objects.equals(oldItem.id, newItem.id) &&
                    Objects.equals(oldItem.headerId, newItem.headerId) &&
                    Objects.equals(oldItem.ownerId, newItem.ownerId) &&
                    Objects.equals(oldItem.title, newItem.title) &&
                    Objects.equals(oldItem.kind, newItem.kind) &&
                    Objects.equals(oldItem.itemId, newItem.itemId) &&
                    Objects.equals(oldItem.code, newItem.code) &&
                    Objects.equals(oldItem.status, newItem.status) &&
                    Objects.equals(oldItem.flagged, newItem.flagged) &&
                    Objects.equals(oldItem.label, newItem.label) &&
                    oldItem.areaId == newItem.areaId &&
                    oldItem.reasonId == newItem.reasonId &&
                    oldItem.isFreshness == newItem.isFreshness &&
                    Objects.equals(oldItem.daysOos, newItem.daysOos) &&
                    Objects.equals(oldItem.errorMessage, newItem.errorMessage))) {
                return false;
            }

            // The branch is chosen from newItem alone. Flagged or labelled rows compare only their
            // children through List.equals, which uses StockRecord.equals, and skip dateKey,
            // count, expired and enabled. Example: a flagged row whose count goes from 3 to 4,
            // with equal children, is reported unchanged.
            if (newItem.flagged == 1 || newItem.label != null) {
                return Objects.equals(oldItem.children, newItem.children);
            }

            // All other entries also need an equal dateKey, count, expired, enabled and child
            // count. After that, each child must match in ownerId, value, uomId and quantity at the same position.
            if (!(Objects.equals(oldItem.dateKey, newItem.dateKey) &&
                    Objects.equals(oldItem.count, newItem.count) &&
                    Objects.equals(oldItem.expired, newItem.expired) &&
                    Objects.equals(oldItem.enabled, newItem.enabled) &&
                    oldItem.children.size() == newItem.children.size())) {
                return false;
            }

            try {
                for (int i = 0; i < oldItem.children.size(); i++) {
                    // Children are paired by index, not by id, so swapping two children counts as
                    // a change; name and enabled are not checked in this branch.
                    if (oldItem.children.get(i).ownerId != newItem.children.get(i).ownerId) {
                        return false;
                    }
                    if (!Objects.equals(oldItem.children.get(i).value, newItem.children.get(i).value)) {
                        return false;
                    }
                    // A transaction line's UOM row keeps its quantity here (getAreas), not in value.
                    if (oldItem.children.get(i).uomId != newItem.children.get(i).uomId
                            || !Objects.equals(oldItem.children.get(i).quantity, newItem.children.get(i).quantity)) {
                        return false;
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                // Any IndexOutOfBoundsException during the walk reports the row as changed.
                return false;
            }

            return true;
        }

        @Override
        public boolean areItemsTheSame(InventoryEntry oldItem, InventoryEntry newItem) {
            // Because enabled and expired are part of identity, toggling either one replaces the
            // row instead of rebinding it.
            return Objects.equals(oldItem.headerId, newItem.headerId) &&
                    oldItem.areaId == newItem.areaId &&
                    Objects.equals(oldItem.label, newItem.label) &&
                    Objects.equals(oldItem.dateKey, newItem.dateKey) &&
                    Objects.equals(oldItem.expired, newItem.expired) &&
                    Objects.equals(oldItem.enabled, newItem.enabled);
        }
    };
}
