/*
 * Turns a date chosen in the picker into a campaign lookup. The date is formatted, passed to
 * campaignDao().findByDate, and the result decides the outcome. A match goes to the fragment's
 * onCycleSelected; no match shows the date_not_in_cycle snackbar on the add button.
 */
package app.inventory.compliance;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.inventory.model2.Campaign;
import app.ui.AppUtilsKt;

import com.peldato.pplus2.inventory.fragment.NearExpiryListFragment;
import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.Locale;

public final class NearExpiryDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final NearExpiryListFragment fragment;

    public NearExpiryDateSetListener(NearExpiryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        NearExpiryListFragment fragment = this.fragment;
        // DatePicker months are zero-based, hence month + 1, and Locale.ROOT keeps ASCII digits;
        // month 0 with day 9 yields the suffix -01-09 after the year.
        String date = String.format(Locale.ROOT, "%4d-%02d-%02d", year, month + 1, dayOfMonth);
        Campaign campaign = InventoryModuleDatabase.getInstance(fragment.contextWrapper).campaignDao().findByDate(date);
        if (campaign == null) {
            AppUtilsKt.showSnackbar(fragment.addButton, fragment.getString(R.string.date_not_in_cycle));
        } else {
            fragment.onCycleSelected(campaign);
        }
    }
}
