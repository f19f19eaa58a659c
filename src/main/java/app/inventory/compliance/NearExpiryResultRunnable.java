/*
 * Main-thread end of the validation flow that NearExpiryValidationRunnable posts. It clears
 * loading and then takes exactly one outcome, checked in this order: a message, a date picker, a
 * cycle chooser, or opening the transaction. Rollback messages open the rollback dialog and other
 * messages a snackbar. The date picker feeds NearExpiryDateSetListener and the chooser feeds
 * CycleSelectListener, and both lead to the fragment's onCycleSelected.
 */
package app.inventory.compliance;

import androidx.appcompat.app.AlertDialog;

import android.app.DatePickerDialog;
import android.widget.ArrayAdapter;


import app.db.util.CommonHelpers;
import app.inventory.model2.Campaign;
import app.ui.AppUtilsKt;
import app.ui.widget.CompatDatePickerDialog;

import com.peldato.pplus2.inventory.fragment.NearExpiryListFragment;
import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.Calendar;
import java.util.List;

public final class NearExpiryResultRunnable implements Runnable {
   public final NearExpiryListFragment fragment;
   public final String message;
   public final boolean showDatePicker;
   public final boolean showCycleList;
   public final long transactionId;

   public NearExpiryResultRunnable(NearExpiryListFragment fragment, String message, boolean showDatePicker,
         boolean showCycleList, long transactionId) {
      this.fragment = fragment;
      this.message = message;
      this.showDatePicker = showDatePicker;
      this.showCycleList = showCycleList;
      this.transactionId = transactionId;
   }

   @Override
   public final void run() {
      NearExpiryListFragment fragment = this.fragment;
      String message = this.message;
      fragment.setLoading(false);
      if (message != null) {
         // The comparison against the two rollback strings ignores case; those two reopen as the
         // rollback dialog with true, and any other text becomes a snackbar.
         if (!message.equalsIgnoreCase(fragment.getString(R.string.transaction_lock_rollback))
               && !message.equalsIgnoreCase(fragment.getString(R.string.transaction_post_range_rollback))) {
            AppUtilsKt.showSnackbar(fragment.addButton, message);
         } else {
            fragment.showRollbackDialog(message, true);
         }
      } else if (this.showDatePicker) {
         // The picker opens on today's year, month and day from the default Calendar.
         Calendar now = Calendar.getInstance();
         DatePickerDialog dialog = CompatDatePickerDialog.create(fragment.contextWrapper,
               new NearExpiryDateSetListener(fragment), now.get(Calendar.YEAR), now.get(Calendar.MONTH),
               now.get(Calendar.DAY_OF_MONTH));
         // The backdate range defaults to 7, which makes the earliest pickable day seven days
         // before now; zero or a negative value sets no lower bound.
         int backdateRange = CommonHelpers.getIntSetting(fragment.contextWrapper, "NEAR_EXPIRY_BACKDATE_RANGE", 7);
         if (backdateRange > 0) {
            Calendar earliest = Calendar.getInstance();
            earliest.add(Calendar.DAY_OF_MONTH, -backdateRange);
            dialog.getDatePicker().setMinDate(earliest.getTimeInMillis());
         }
         // The upper bound is always the current moment, so future dates cannot be picked.
         dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
         dialog.show();
      } else if (this.showCycleList) {
         // The same backdate setting, read here through settingsDao with the argument 3 as in
         // NearExpiryValidationRunnable, lists the candidate cycles.
         List list = InventoryModuleDatabase.getInstance(fragment.contextWrapper).campaignDao()
               .getCampaignsInRange(InventoryModuleDatabase.getInstance(fragment.contextWrapper).settingsDao()
                     .getInt("NEAR_EXPIRY_BACKDATE_RANGE", 7), 3);
         // An empty list shows a snackbar, a single cycle is selected directly with no dialog, and
         // two or more open the chooser.
         if (list.isEmpty()) {
            AppUtilsKt.showSnackbar(fragment.addButton, fragment.getString(R.string.no_cycles_in_range));
         } else if (list.size() == 1) {
            fragment.onCycleSelected((Campaign) list.get(0));
         } else {
            ArrayAdapter adapter = new ArrayAdapter<>(fragment.contextWrapper, android.R.layout.simple_list_item_1, list);
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.contextWrapper);
            builder.setTitle(R.string.select_cycle);
            builder.setNegativeButton(android.R.string.cancel, DismissClickListener.instance);
            CycleSelectListener listener = new CycleSelectListener(fragment, list);
            // single-choice list of cycles with the first one checked
            builder.setSingleChoiceItems(adapter, 0, listener);
            AppUtilsKt.showDialogSafely(fragment, builder.create());
         }
      } else {
         // Reached only when there is no message and neither flag is set; transactionId comes from
         // the validation run, where it is 0 on every refusal.
         fragment.openTransaction(this.transactionId);
      }
   }
}
