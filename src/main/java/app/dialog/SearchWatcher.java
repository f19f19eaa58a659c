/*
 * Filters the open SingleSelectDialog's option list as the user types. Each text change rebuilds
 * the adapter's visible items from its full list, keeps labels that contain the text ignoring
 * case, sorts them and refreshes the list.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Collections;
import java.util.Locale;

import app.ui.adapter.ChoiceLabelComparator;
import app.ui.adapter.MultiSelectAdapter;
import app.model.ChoiceOption;

public class SearchWatcher implements TextWatcher {
    public final SingleSelectDialog dialog;

    public SearchWatcher(SingleSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        MultiSelectAdapter adapter = this.dialog.adapter;
        // the list is not there yet while the items are still loading
        if (adapter == null) {
            return;
        }
        // Empty text matches every label, because contains("") is true, so clearing the field
        // brings back the full list.
        String text = charSequence.toString().toLowerCase(Locale.getDefault());
        adapter.items.clear();
        for (ChoiceOption co : adapter.allItems) {
            if (co.label.toLowerCase(Locale.getDefault()).contains(text)) {
                try {
                    // Copies go into the visible list. If cloning fails, the error is logged and
                    // that option is left out of the results.
                    adapter.items.add((ChoiceOption) co.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        Collections.sort(adapter.items, new ChoiceLabelComparator(adapter));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
