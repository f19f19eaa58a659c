/*
 * Turns a pick from an autocomplete dropdown into a contact chip. The chosen entry and the chip
 * group go to the details screen's addContactChip, and then the text box is emptied so the next
 * contact can be typed.
 */
package app.ui.activitydetails;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.peldato.pplus2.activities.activity.SetActivityDetailsActivity;
import com.google.android.material.chip.ChipGroup;

public final class AutoCompleteItemClickListener implements AdapterView.OnItemClickListener {
    public final SetActivityDetailsActivity activity;
    public final ChipGroup chipGroup;
    public final AutoCompleteTextView input;

    public AutoCompleteItemClickListener(SetActivityDetailsActivity activity, ChipGroup chipGroup, AutoCompleteTextView input) {
        this.activity = activity;
        this.chipGroup = chipGroup;
        this.input = input;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter item's toString() becomes the chip text, so the list must hold items whose
        // string form is what the chip should show.
        activity.addContactChip(parent.getItemAtPosition(position).toString(), chipGroup);
        input.setText("");
    }
}
