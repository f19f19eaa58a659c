/*
 * Holds a selectable option parsed from JSON by its serialized names, and lets DiffUtil track it
 * in a list.
 */
package app.cache.model2;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class SelectableItem {
    @SerializedName("id")
    public long id;

    @SerializedName("short_name")
    public String shortName;

    @SerializedName("carried")
    public long carriedQuantity;

    @SerializedName("is_selectable")
    public boolean isSelectable;

    @SerializedName("is_selected")
    public boolean isSelected;

    public static final androidx.recyclerview.widget.DiffUtil.ItemCallback<SelectableItem> DIFF_CALLBACK = new androidx.recyclerview.widget.DiffUtil.ItemCallback<SelectableItem>() {
        @Override
        public boolean areContentsTheSame(SelectableItem oldItem, SelectableItem newItem) {
            return Objects.equals(oldItem.id, newItem.id) &&
                    Objects.equals(oldItem.shortName, newItem.shortName) &&
                    Objects.equals(oldItem.carriedQuantity, newItem.carriedQuantity) &&
                    Objects.equals(oldItem.isSelectable, newItem.isSelectable) &&
                    Objects.equals(oldItem.isSelected, newItem.isSelected);
        }

        @Override
        public boolean areItemsTheSame(SelectableItem oldItem, SelectableItem newItem) {
            // Identity uses id, shortName and carriedQuantity, so a new carried quantity replaces
            // the row. Toggling isSelected or isSelectable changes only the contents, so the row
            // is rebound in place.
            return Objects.equals(oldItem.id, newItem.id) &&
                    Objects.equals(oldItem.shortName, newItem.shortName) &&
                    Objects.equals(oldItem.carriedQuantity, newItem.carriedQuantity);
        }
    };
}
