/*
 * Validates a day-off change form when its submit view is clicked and asks the user to confirm
 * only if every check passes. The checks run in a fixed order against the spinners, date label,
 * error labels and remarks of the held DayoffChangeDialogFragment. The first check that fails
 * shows its own toast and nothing else happens. After the form checks, the database is queried
 * twice with the effectivity date, first for leave requests within it and then for pending
 * requests, and a nonzero count stops the submit. The save itself is left to
 * ConfirmSaveClickListener on the confirmation's positive button.
 */
package app.schedule.changetime;

import android.view.View;

import com.peldato.pplus2.migrated.R;

import app.cache.dao.SyncableDao;
import app.db.util.CommonHelpers;
import app.ui.AppUtilsKt;

import java.util.Date;

public final class DayOffSubmitListener implements View.OnClickListener {
    public final DayoffChangeDialogFragment fragment;

    @Override
    public final void onClick(View view) {
        DayoffChangeDialogFragment fragment = this.fragment;
        // A null selection is caught before toString is called on it; the later length test
        // catches a selected item whose text is empty.
        if (fragment.originalDayoffSpinner.getSelectedItem() == null) {
            CommonHelpers.showToastFromResource(fragment, R.string.no_dayoff_error, fragment.context);
        } else if (fragment.originalDayoffSpinner.getSelectedItem().toString().equals(fragment.getResources().getString(R.string.current_dayoff))) {
            CommonHelpers.showToastFromResource(fragment, R.string.current_dayoff_error, fragment.context);
        } else if (fragment.originalDayoffSpinner.getSelectedItem().toString().length() < 1) {
            CommonHelpers.showToastFromResource(fragment, R.string.no_dayoff_error, fragment.context);
        } else if (fragment.proposedDayoffSpinner.getSelectedItem().toString().equals(fragment.getResources().getString(R.string.proposed_dayoff))) {
            CommonHelpers.showToastFromResource(fragment, R.string.proposed_dayoff_error, fragment.context);
        } else if (fragment.reasonSpinner.getSelectedItem() == null) {
            CommonHelpers.showToastFromResource(fragment, R.string.reason_error, fragment.context);
        } else if (fragment.reasonSpinner.getSelectedItem().toString().equals(fragment.getResources().getString(R.string.select_reason))) {
            CommonHelpers.showToastFromResource(fragment, R.string.reason_error, fragment.context);
        } else if (fragment.effectivityDateView.getText().toString().equals(fragment.getString(R.string.select_effectivity_date))) {
            AppUtilsKt.showShortToast(fragment.context, fragment.getString(R.string.declare_effectivity_date));
        } else if (fragment.originalDayoffError.getVisibility() == 0 || fragment.proposedDayoffError.getVisibility() == 0) {
            AppUtilsKt.showShortToast(fragment.context, fragment.getString(R.string.selection_pending_error));
        } else if (fragment.remarksInput.getText().toString().trim().length() == 0) {
            AppUtilsKt.showShortToast(fragment.context, fragment.getString(R.string.remarks_is_required));
        } else {
            SyncableDao syncableDao = fragment.database.getSyncableDao();
            // The label holds the date as MMM dd, yyyy; it is parsed and formatted as yyyy-MM-dd
            // for the query, and the raw text is passed if parsing returns null.
            String effectivityDate = CommonHelpers.validateTextNotNull(fragment.effectivityDateView, "time", "MMM dd, yyyy", "from", "yyyy-MM-dd", "to");
            Date validateAndParseDate = app.util.AppUtilsKt.toDate(effectivityDate, "MMM dd, yyyy");
            if (syncableDao.countLeaveRequestsWithin(validateAndParseDate != null ? app.util.AppUtilsKt.formatTo(validateAndParseDate, "yyyy-MM-dd") : effectivityDate) != 0) {
                AppUtilsKt.showShortToast(fragment.context, fragment.getString(R.string.pending_leave_request_within_selected_date));
            } else {
                // The same conversion is repeated for the second query, which runs only when the
                // leave request count was zero.
                SyncableDao syncableDao2 = fragment.database.getSyncableDao();
                String effectivityDate2 = CommonHelpers.validateTextNotNull(fragment.effectivityDateView, "time", "MMM dd, yyyy", "from", "yyyy-MM-dd", "to");
                Date validateAndParseDate2 = app.util.AppUtilsKt.toDate(effectivityDate2, "MMM dd, yyyy");
                if (syncableDao2.countPendingRequests(validateAndParseDate2 != null ? app.util.AppUtilsKt.formatTo(validateAndParseDate2, "yyyy-MM-dd") : effectivityDate2) != 0) {
                    AppUtilsKt.showShortToast(fragment.context, fragment.getString(R.string.selected_date_has_pending_request));
                } else {
                    String string = fragment.getString(R.string.alert_request_confirmation);
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(fragment.context);
                    builder.setTitle(R.string.alert_break_title);
                    builder.setMessage(string);
                    // Only the positive button goes on to save; the negative button uses a no-op
                    // listener, so choosing it just closes the alert.
                    builder.setPositiveButton(fragment.getString(R.string.yes), new ConfirmSaveClickListener(fragment));
                    builder.setNegativeButton(fragment.getString(R.string.cancel), NoOpClickListener.INSTANCE);
                    AppUtilsKt.showDialogSafely(fragment, builder.create());
                }
            }
        }
    }

    public DayOffSubmitListener(DayoffChangeDialogFragment dayoffChangeDialogFragment) {
        this.fragment = dayoffChangeDialogFragment;
    }
}
