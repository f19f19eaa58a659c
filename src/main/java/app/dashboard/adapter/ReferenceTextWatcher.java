/*
 * Validates each edit of a reference number field. When the text is empty or uses only allowed
 * characters, it hides the error, stores the text on the item header, writes it to the database by
 * header id, and marks the activity as changed. Rejected text only shows the error view, so the
 * model and database keep the last accepted value.
 */
package app.dashboard.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.inventory.ui.ReferenceNumberCallback;
import app.cache.model2.ItemHeader;

import com.peldato.pplus2.inventory.activity.ReferenceNumberActivity;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.regex.Pattern;

public class ReferenceTextWatcher implements TextWatcher {
    public final ReferenceViewHolder holder;
    public final ItemHeader locationItem;
    public final ReferenceNumberAdapter.ReferenceListener listener;

    public ReferenceTextWatcher(ReferenceViewHolder holder2, ItemHeader locationItem2, ReferenceNumberAdapter.ReferenceListener listener2) {
        this.holder = holder2;
        this.locationItem = locationItem2;
        this.listener = listener2;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only letters, digits, spaces and common punctuation are accepted
        if (s.length() == 0 || Pattern.matches("^[a-zA-Z0-9\\ \\,\\.\\<\\>\\\\\\/\\?\\;\\:\\_\\(\\)\\{\\}\\[\\]\\+\\-\\&\\%\\$\\#\\@\\!\\=\\'\\\"]*$", s.toString())) {
            this.holder.errorView.setVisibility(View.GONE);
            this.locationItem.referenceNumber = s.toString();
            ReferenceNumberAdapter.ReferenceListener referenceListener = this.listener;
            if (referenceListener != null) {
                ItemHeader item = this.locationItem;
                ReferenceNumberActivity activity = ((ReferenceNumberCallback) referenceListener).activity;
                // The database write runs on the calling thread for every accepted keystroke.
                InventoryModuleDatabase.getInstance(activity).transactionDao().updateItemName(item.headerId, item.referenceNumber);
                activity.hasChanges = true;
            }
        } else {
            this.holder.errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
