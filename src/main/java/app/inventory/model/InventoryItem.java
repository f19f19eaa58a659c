/*
 * Holds one selectable row of an inventory list, together with the DiffUtil rules a list adapter
 * uses to tell which rows stayed, moved or changed.
 */
package app.inventory.model;

import java.util.Objects;

import androidx.recyclerview.widget.DiffUtil;

public class InventoryItem {

    /**
     * Identity is itemId alone, while contents compare all four fields. For example, a row whose
     * itemId stays 5 but whose name changes counts as the same item with new contents, so it is
     * rebound in place rather than removed and reinserted.
     */
    public static final DiffUtil.ItemCallback<InventoryItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<InventoryItem>() {
        // same contents
        @Override
        public boolean areContentsTheSame(InventoryItem oldObj, InventoryItem newObj) {
            return Objects.equals(oldObj.itemId, newObj.itemId)
                    && Objects.equals(oldObj.name, newObj.name)
                    && Objects.equals(oldObj.checked, newObj.checked)
                    && Objects.equals(oldObj.selected, newObj.selected)
                    ;
        }

        // same item
        @Override
        public boolean areItemsTheSame(InventoryItem oldObj, InventoryItem newObj) {
            return Objects.equals(oldObj.itemId, newObj.itemId);
        }
    };

    public long itemId;
    public String name;
    public boolean checked;
    public boolean selected;

    public InventoryItem(long itemId, String name, boolean checked, boolean selected) {
        this.itemId = itemId;
        this.name = name;
        this.checked = checked;
        this.selected = selected;
    }
}
