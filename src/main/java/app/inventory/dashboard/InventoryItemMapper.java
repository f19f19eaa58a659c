/*
 * Maps a list of Item to InventoryItem rows. Every row gets the same checked flag, and each row
 * whose id equals selectedId is marked as selected.
 */
package app.inventory.dashboard;

import androidx.arch.core.util.Function;

import java.util.ArrayList;
import java.util.List;

import app.inventory.model2.Item;
import app.inventory.model.InventoryItem;

public final class InventoryItemMapper implements Function, kotlin.jvm.functions.Function1<List<Item>, List<InventoryItem>> {
    public final boolean checked;
    public final long selectedId;

    public InventoryItemMapper(boolean checked, long selectedId) {
        this.checked = checked;
        this.selectedId = selectedId;
    }

    @Override
    public final Object apply(Object input) {
        List<Item> sourceList = (List<Item>) input;
        List<InventoryItem> list = new ArrayList<>();
        for (Item item :  sourceList) {
            // For example, selectedId 7 with ids 3, 7, 7 gives selected false, true, true. Output
            // keeps input order, and an empty input gives an empty list.
            list.add(new InventoryItem(item.getId(), item.getShortNameValue(), checked,  item.getId() == selectedId));
        }
        return list;
    }

    /** Transformations.map takes a Kotlin function. */
    @Override
    @SuppressWarnings("unchecked")
    public final List<InventoryItem> invoke(List<Item> input) {
        return (List<InventoryItem>) apply(input);
    }
}
