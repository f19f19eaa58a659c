/*
 * Closes the running break when the user confirms the end-of-break dialog. The latest break row
 * from the attendance DAO gets the end time, the last known location, the spinner reason and the
 * trimmed comments, and is written back, but only when its attendance id matches the fragment's
 * attendanceId. Whether or not a row is updated, the session key is reset to -1, a toast is shown,
 * the fragment is dismissed, a sync is started and the fragment's listener is notified.
 */
package app.attendance.breakdialog;

import android.content.DialogInterface;

import app.model.Location2;
import app.model.Timestamp;
import app.attendance.model.AttendanceBreak;
import app.ui.AppUtilsKt;
import app.cloud.LocationProvider;

import com.peldato.pplus2.sync.SyncServiceV2;

public final class SaveBreakEndListener implements DialogInterface.OnClickListener {
    public final BreakDialogFragment fragment;

    public SaveBreakEndListener(BreakDialogFragment breakDialogFragment) {
        this.fragment = breakDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BreakDialogFragment breakDialogFragment = this.fragment;
        AttendanceBreak latestRecord = breakDialogFragment.db.attendanceDao().getLatestRecord();
        Timestamp now = breakDialogFragment.timeProvider.now();
        // This is the same pattern SaveBreakStartListener writes and BreakListAdapter parses, so
        // start and end times of one row stay comparable; the string also becomes the modification
        // date.
        String endTime = now.format2("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // only close the break if it belongs to this attendance
        if (latestRecord.getAttendanceId() == breakDialogFragment.attendanceId) {
            latestRecord.setEndTime(endTime);
            // Each of the three location fields calls getLastLocation separately; a null result
            // leaves that field null.
            Location2 lastLocation = LocationProvider.getLastLocation(breakDialogFragment.contextWrapper);
            latestRecord.setEndLocation(lastLocation == null ? null : lastLocation.address);
            Location2 lastLocation2 = LocationProvider.getLastLocation(breakDialogFragment.contextWrapper);
            latestRecord.setEndLatitude(lastLocation2 == null ? null : Double.valueOf(lastLocation2.latitude));
            Location2 lastLocation3 = LocationProvider.getLastLocation(breakDialogFragment.contextWrapper);
            latestRecord.setEndLongitude(lastLocation3 != null ? Double.valueOf(lastLocation3.longitude) : null);
            // The flag is stored as 1 when isOnBreak() returns true and 0 otherwise, the same rule
            // the start flow uses.
            latestRecord.setEndIsMocked(breakDialogFragment.isOnBreak() ? 1 : 0);
            latestRecord.setEndComments(breakDialogFragment.binding.commentsInput.getText().toString().trim());
            // The spinner's selected text is mapped to an id with argument 3, the same argument
            // BreakListAdapter passes to getLabel when it shows the reason.
            latestRecord.setEndBreakReason(breakDialogFragment.db.attendanceDao().findIdByCode(breakDialogFragment.binding.reasonSpinner.getSelectedItem().toString(), 3));
            latestRecord.setEndIsServerTime(now.isServerTime());
            latestRecord.setModifiedDate(endTime);
            breakDialogFragment.db.attendanceDao().updateRecord(latestRecord);
        }
        // -1 marks that no break session is open; SaveBreakStartListener stores the new break's id
        // under this key.
        breakDialogFragment.sessionHelper.putLong("CURRENT_ATT_BREAK_SESSION_ID", -1L);
        AppUtilsKt.showShortToast(breakDialogFragment.contextWrapper, "Break has ended.");
        AppUtilsKt.hideKeyboard(breakDialogFragment.binding.commentsInput);
        if (breakDialogFragment.getDialog() != null) {
            try {
                breakDialogFragment.dismiss();
            } catch (IllegalStateException e) {
                timber.log.Timber.d(e);
            }
        }
        // Sync starts only after the row is updated and the dialog is dismissed; the listener, if
        // set, is told last.
        SyncServiceV2.Companion.startSync(breakDialogFragment.contextWrapper, false);
        BreakDialogFragment.BreakDialogListener breakDialogListener = breakDialogFragment.listener;
        if (breakDialogListener != null) {
            breakDialogListener.onConfirm();
        }
    }
}
