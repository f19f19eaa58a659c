/*
 * Returns the item search screen's selection. It gathers the ids of every item flagged selected in
 * the adapter's current list, sets them as an OK result and finishes the activity.
 */
package app.inventory.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.peldato.pplus2.inventory.activity.InventoryItemSearchActivity;

import java.util.ArrayList;
import java.util.List;

import app.inventory.model.InventoryItem;

public final class ItemSearchSelectionClickListener implements View.OnClickListener {
    public final InventoryItemSearchActivity activity;

    public ItemSearchSelectionClickListener(InventoryItemSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<InventoryItem> dataset = activity.adapter.getCurrentList();
        List<InventoryItem> selectedObjects = new ArrayList<>();
        for (InventoryItem item : dataset) {
            if (item.selected) {
                selectedObjects.add(item);
            }
        }
        // Ids keep the list's order, so items 7 and 9 selected give [7, 9]. With nothing selected,
        // the result still carries an empty array.
        long[] selectedArray = new long[selectedObjects.size()];
        for (int i = 0; i < selectedObjects.size(); i++) {
            selectedArray[i] = selectedObjects.get(i).itemId;
        }
        activity.setResult(Activity.RESULT_OK,
                new Intent().putExtra("InventoryItemSearchActivity.RESULT", selectedArray));
        activity.finish();
    }
}
