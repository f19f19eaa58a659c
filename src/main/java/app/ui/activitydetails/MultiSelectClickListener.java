/*
 * Opens the multi-select screen for a form item under request code 303. It passes the item's
 * choices and the chip group's current selection, after making the chip group the screen's current
 * view.
 */
package app.ui.activitydetails;

import android.content.Intent;
import android.view.View;

import app.domain.model.ActivityMappingView;
import com.peldato.pplus2.activities.activity.ActivityMultiSelectActivity;
import com.peldato.pplus2.activities.activity.SetActivityDetailsActivity;
import com.google.android.material.chip.ChipGroup;

public final class MultiSelectClickListener implements View.OnClickListener {
    public final SetActivityDetailsActivity activity;
    public final ActivityMappingView item;
    public final ChipGroup chipGroup;

    public MultiSelectClickListener(SetActivityDetailsActivity activity, ActivityMappingView item, ChipGroup chipGroup) {
        this.activity = activity;
        this.item = item;
        this.chipGroup = chipGroup;
    }

    @Override
    public final void onClick(View view) {
        activity.currentView = chipGroup;
        String values = activity.getMultiSelectValue(chipGroup);
        // A null value becomes "", which splits into a one-element array holding an empty string.
        String selectedValues = values == null ? "" : values;
        // ", " is tried before ",", so "Red, Green,Blue\nPink" splits into Red, Green, Blue and
        // Pink with no leading spaces.
        String[] choices = item.getChoices().split("(, )|(,)|\\n");
        String[] selected = selectedValues.split("(, )|(,)|\\n");
        activity.startActivityForResult(new Intent(activity, ActivityMultiSelectActivity.class).putExtra("PARAM_CHOICES", choices)
                .putExtra("PARAM_SELECTED", selected), 303);
    }
}
