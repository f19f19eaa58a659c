/*
 * Groups the PeriodValue entries shown for one id under a header, with a DiffUtil callback that
 * matches rows by id alone.
 */
package app.cache.model2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ItemGroup {

    public Long headerId;
    public long id;
    public List<PeriodValue> groups = new ArrayList<>();

    public ItemGroup(Long headerId, long id) {
        this.headerId = headerId;
        this.id = id;
    }

    public static final androidx.recyclerview.widget.DiffUtil.ItemCallback<ItemGroup> DIFF_CALLBACK = new androidx.recyclerview.widget.DiffUtil.ItemCallback<ItemGroup>() {
        @Override
        public boolean areContentsTheSame(ItemGroup oldItem, ItemGroup newItem) {
            // Contents match only when ids and list sizes agree. The lists are then walked by
            // index, returning false at the first entryId or value that differs under !=. headerId
            // is never compared, and an IndexOutOfBoundsException counts as a change.
            if (Objects.equals(oldItem.id, newItem.id) && oldItem.groups.size() == newItem.groups.size()) {

                try {
                    for (int i = 0; i < oldItem.groups.size(); i++) {
                        if (oldItem.groups.get(i).entryId != newItem.groups.get(i).entryId) {
                            return false;
                        }
                        if (oldItem.groups.get(i).value != newItem.groups.get(i).value) {
                            return false;
                        }
                    }
                } catch (IndexOutOfBoundsException e) {
                    return false;
                }

                return true;

            }
            return false;
        }

        @Override
        public boolean areItemsTheSame(ItemGroup oldItem, ItemGroup newItem) {
            return oldItem.id == newItem.id;
        }
    };
}
