/*
 * Handles the yes button of the change-request dialog. It reads the activity's original, proposed
 * and reason spinners and the remarks field, then builds a DayOffRequest and stores it through the
 * day-off DAO. It then closes the screen and starts a sync.
 */
package app.dayoff.change;

import android.content.DialogInterface;

import app.attendance.model.DayOffRequest;
import app.db.util.CommonHelpers;

import com.peldato.pplus2.dayoff.activity.ChangeDayoffActivity;
import com.peldato.pplus2.sync.SyncServiceV2;

public final class ConfirmDayoffClickListener implements DialogInterface.OnClickListener {
    public final ChangeDayoffActivity activity;

    public ConfirmDayoffClickListener(ChangeDayoffActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The new row's id comes from the DAO's next id, while the original day's id is looked up
        // by its spinner label.
        long theId = activity.db.dayoffDao().getNextId();
        long dayoffId = activity.db.dayoffDao().getDayoffIdByDay(activity.originalSpinner.getSelectedItem().toString());
        String currentDayoff = activity.originalSpinner.getSelectedItem().toString();
        String proposedDayoff = activity.proposedSpinner.getSelectedItem().toString();
        int reason = CommonHelpers.lookupSpinnerValue(activity.reasonSpinner, activity.db.lookupDao(), 5);
        StringBuilder remarks2 = new StringBuilder();
        remarks2.append("");
        String remarks = activity.remarksInput.getText().toString();
        remarks2.append(remarks);
        // The created and updated stamps come from two separate formatNow calls, so they can
        // differ by the time that passes between the calls.
        String createdAt = activity.presenter.getDateHelper().formatNow("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        String updatedAt = activity.presenter.getDateHelper().formatNow("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        DayOffRequest dayoff = new DayOffRequest(theId, 0L, dayoffId, currentDayoff, proposedDayoff, reason, remarks2.toString(), 2, "", null, createdAt, updatedAt, null, 1);
        activity.db.dayoffDao().insert(dayoff);
        activity.finish();
        SyncServiceV2.Companion.startSync(activity, false);
    }
}
