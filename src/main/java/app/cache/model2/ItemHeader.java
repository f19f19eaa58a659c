package app.cache.model2;

import java.util.Objects;

public class ItemHeader {

    public long id;
    public String name, code;
    // The columns of a transaction's area summary.
    public long headerId;
    public String referenceNumber;
    public String areaDescription;

    /**
     * a compares id, name and the area summary columns, so a change of code alone leaves a true. b matches on id.
     */
    public static final androidx.recyclerview.widget.DiffUtil.ItemCallback<ItemHeader> DIFF_CALLBACK = new androidx.recyclerview.widget.DiffUtil.ItemCallback<ItemHeader>() {
        @Override
        public boolean areContentsTheSame(ItemHeader oldItem, ItemHeader newItem) {

            return Objects.equals(oldItem.id, newItem.id) &&
                    Objects.equals(oldItem.name, newItem.name) &&
                    oldItem.headerId == newItem.headerId &&
                    Objects.equals(oldItem.referenceNumber, newItem.referenceNumber) &&
                    Objects.equals(oldItem.areaDescription, newItem.areaDescription);

        }

        @Override
        public boolean areItemsTheSame(ItemHeader oldItem, ItemHeader newItem) {
            return Objects.equals(oldItem.id, newItem.id);
        }
    };
}
