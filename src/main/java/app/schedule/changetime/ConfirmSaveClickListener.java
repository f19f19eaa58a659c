/*
 * Handles the confirming dialog button by turning the current inputs of a
 * DayoffChangeDialogFragment into one DayOffRequest row. It reads both day-off spinners, the
 * reason spinner, the remarks box and the effectivity date, and stamps the row with the session
 * clock. It then inserts the row, closes the fragment and starts a sync.
 */
package app.schedule.changetime;

import android.content.DialogInterface;

import com.peldato.pplus2.sync.SyncServiceV2;

import app.attendance.model.DayOffRequest;
import app.cache.dao.AttendanceDao;
import app.db.util.CommonHelpers;
import app.util.AppUtilsKt;

import java.util.Date;

public final class ConfirmSaveClickListener implements DialogInterface.OnClickListener {
    public final DayoffChangeDialogFragment fragment;

    public ConfirmSaveClickListener(DayoffChangeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        DayoffChangeDialogFragment fragment = this.fragment;
        // The id comes from the DAO. The day id is found by the text shown in the original day-off
        // spinner, so that text must match a stored name.
        long nextId = fragment.database.getDayOffRequestDao().nextId();
        long dayId = fragment.database.getDayOffRequestDao().findIdByName(fragment.originalDayoffSpinner.getSelectedItem().toString());
        String primaryValue = fragment.originalDayoffSpinner.getSelectedItem().toString();
        String secondaryValue = fragment.proposedDayoffSpinner.getSelectedItem().toString();
        AttendanceDao attendanceDao = fragment.database.getAttendanceDao();
        int option = CommonHelpers.lookupSpinnerValue(fragment.reasonSpinner, attendanceDao, 5);
        String remarks = CommonHelpers.newStringBuilder("").append(fragment.remarksInput.getText().toString()).toString();
        // The effectivity date is shown as "MMM dd, yyyy". It is reparsed and rewritten in the
        // ISO-like pattern, and kept as shown when parsing gives null.
        String effectivity = CommonHelpers.getTextChecked(fragment.effectivityDateView, "time", "MMM dd, yyyy", "from", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "to");
        Date date = AppUtilsKt.toDate(effectivity, "MMM dd, yyyy");
        String effectivityDate = date != null ? AppUtilsKt.formatTo(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") : effectivity;
        // Both stamps come from separate reads of the session clock at save time.
        String createdDate = fragment.session.getFirst().format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        String modifiedDate = fragment.session.getFirst().format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        DayOffRequest request = new DayOffRequest(nextId, 0L, dayId, primaryValue, secondaryValue, option, remarks, 2, "",
                effectivityDate, createdDate, modifiedDate, null, 1);
        // The row is written before the fragment closes and before the sync starts, so the sync
        // only begins once the request is stored.
        fragment.database.getDayOffRequestDao().insert(request);
        fragment.dismiss();
        SyncServiceV2.Companion.startSync(fragment.context, false);
    }
}
