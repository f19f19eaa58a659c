/*
 * Turns a date chosen in the daily report picker into a cycle. The date is formatted as yyyy-MM-dd
 * and looked up with findByCodeAndId against fragment.cycleId. On a match, the fragment shows the
 * cycle's description, makes it currentCycle and reloads details. With no match, a snackbar
 * reports that the date is outside the cycles, and the current selection is kept.
 */
package app.inventory.compliance;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.inventory.model2.Campaign;
import app.ui.util.UiUtils;
import com.peldato.pplus2.inventory.fragment.InventoryReportsFragment;
import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class ReportDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final InventoryReportsFragment fragment;

    public ReportDateSetListener(InventoryReportsFragment inventoryReportsFragment) {
        this.fragment = inventoryReportsFragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        InventoryReportsFragment fragment = this.fragment;
        // Starting from now keeps today's time of day, which the date-only format then drops;
        // month arrives zero-based, as Calendar field 2 takes it.
        Calendar instance = Calendar.getInstance();
        instance.set(1, year);
        instance.set(2, month);
        instance.set(5, dayOfMonth);
        Date time = instance.getTime();
        // Locale.US keeps the formatted digits and separators the same whatever the device locale
        // is.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time);
        Campaign campaign = InventoryModuleDatabase.getInstance(fragment.getContext()).campaignDao().findByCodeAndId(date, fragment.cycleId);
        if (campaign == null) {
            UiUtils.showSnackbar(fragment.dateText, fragment.getString(R.string.date_not_in_cycle));
        } else {
            fragment.dateText.setText(campaign.getDescription());
            fragment.currentCycle = campaign;
            fragment.loadDetails(fragment.transactions, fragment.currentCycle);
        }
    }
}
