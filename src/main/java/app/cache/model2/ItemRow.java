/*
 * Holds one list row: general display fields, an optional Intent, and the columns of a
 * transaction's area list. It also carries a DiffUtil callback so RecyclerView adapters can update
 * rows in place.
 */
package app.cache.model2;

import android.content.Intent;

import java.util.Objects;

public class ItemRow {

    public long id = 0;
    public String name = "";
    public long code = 0;
    public int position = 0;
    public int sortOrder = 0;
    public int status = 0;
    public boolean selected = false;
    public boolean active = false;
    public int type = 0;
    public Intent intent = null;
    // The columns of the area list (inventory types of a transaction).
    public long typeId = 0;
    public String description = "";
    public long headerId = 0;
    public int isRequired = 0;
    public int itemCount = 0;
    public int sequence = 0;
    public boolean freshnessTypeEnabled = false;
    public boolean freshness = false;

    public static final androidx.recyclerview.widget.DiffUtil.ItemCallback<ItemRow> DIFF_CALLBACK = new androidx.recyclerview.widget.DiffUtil.ItemCallback<ItemRow>() {
        @Override
        public boolean areContentsTheSame(ItemRow oldItem, ItemRow newItem) {
            // Only the general fields, the Intent and active are compared. selected and every area
            // column are left out, so a change in itemCount, description or freshness alone leaves
            // the row as drawn.
            return Objects.equals(oldItem.id, newItem.id) &&
                    Objects.equals(oldItem.name, newItem.name) &&
                    Objects.equals(oldItem.code, newItem.code) &&
                    Objects.equals(oldItem.position, newItem.position) &&
                    Objects.equals(oldItem.sortOrder, newItem.sortOrder) &&
                    Objects.equals(oldItem.status, newItem.status) &&
                    Objects.equals(oldItem.type, newItem.type) &&
                    Objects.equals(oldItem.intent, newItem.intent) &&
                    Objects.equals(oldItem.active, newItem.active);
        }

        @Override
        public boolean areItemsTheSame(ItemRow oldItem, ItemRow newItem) {
            // Rows are identified by code and sortOrder, not by id. For example, two rows with
            // code 5 and sortOrder 1 count as the same row even when their ids differ.
            return Objects.equals(oldItem.code, newItem.code) && Objects.equals(oldItem.sortOrder, newItem.sortOrder);
        }
    };
}
