/*
 * Filters the option list of a SingleSelectDialog2 as the user types into its search field. Each
 * text change refills the adapter's shown list with the options whose label contains the typed
 * text.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import app.model.ChoiceOption;
import app.ui.adapter.SingleSelectAdapter;

import java.util.ArrayList;
import java.util.Locale;

public class SearchTextWatcher implements TextWatcher {

    public final SingleSelectDialog2 dialog;

    public SearchTextWatcher(SingleSelectDialog2 dialog) {
        this.dialog = dialog;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        // Case-insensitive substring match, so an empty query restores every item. Nothing changes
        // while the options are still loading and there is no adapter yet.
        SingleSelectAdapter adapter = this.dialog.adapter;
        // The adapter exists only once the dialog's loading task has finished.
        ArrayList<ChoiceOption> items = adapter == null ? null : adapter.items;
        if (items != null) {
            // The shown list is emptied in place and refilled from allItems, so the full set
            // survives narrowing. Example: typing "ab" keeps "Cab" and "Lab", and deleting a
            // letter widens the list again.
            items.clear();
            // The no-argument toLowerCase also uses the default locale, matching how the labels
            // are lowered.
            String query = s.toString().toLowerCase();
            for (ChoiceOption item : adapter.allItems) {
                if (item.label.toLowerCase(Locale.getDefault()).contains(query))
                    adapter.items.add(item);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
