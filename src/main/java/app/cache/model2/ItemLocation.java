/*
 * Holds one location row with its level, code and parent id, plus a DiffUtil callback for
 * RecyclerView lists.
 */
package app.cache.model2;

import java.util.Objects;

public class ItemLocation {
    public long id;
    public String name;
    public int level;
    public String code;
    public long parentId;

    public static final androidx.recyclerview.widget.DiffUtil.ItemCallback<ItemLocation> DIFF_CALLBACK = new androidx.recyclerview.widget.DiffUtil.ItemCallback<ItemLocation>() {
        @Override
        public boolean areContentsTheSame(ItemLocation oldItem, ItemLocation newItem) {

            // level is not compared, so a change of level alone keeps the drawn row; identity
            // rests on id alone.
            return Objects.equals(oldItem.id, newItem.id) &&
                    Objects.equals(oldItem.name, newItem.name) &&
                    Objects.equals(oldItem.code, newItem.code) &&
                    Objects.equals(oldItem.parentId, newItem.parentId);

        }

        @Override
        public boolean areItemsTheSame(ItemLocation oldItem, ItemLocation newItem) {
            return oldItem.id == newItem.id;
        }
    };

}
