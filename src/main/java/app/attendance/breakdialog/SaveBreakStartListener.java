/*
 * Starts a break when the user confirms the start-of-break dialog. The fragment is switched to
 * BREAK_END and its dialog made non-cancelable. A new AttendanceBreak for the fragment's
 * attendanceId is then built from the current time, the last known location, the isOnBreak() flag,
 * the spinner reason and the comments, and inserted through the attendance DAO. The record is kept
 * on the fragment and its id stored under the break session key, and the fragment's timer task is
 * posted to its handler.
 */
package app.attendance.breakdialog;

import android.content.DialogInterface;

import app.model.Location2;
import app.model.Timestamp;
import app.cache.dao.AttendanceDao;
import app.attendance.model.AttendanceBreak;
import app.ui.AppUtilsKt;
import app.cloud.LocationProvider;
import app.core.main.state.BreakState;

import java.util.Objects;

public final class SaveBreakStartListener implements DialogInterface.OnClickListener {
    public final BreakDialogFragment fragment;

    public SaveBreakStartListener(BreakDialogFragment breakDialogFragment) {
        this.fragment = breakDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BreakDialogFragment breakDialogFragment = this.fragment;
        Objects.requireNonNull(breakDialogFragment);
        // Setting the state first makes the next tap on the break button take the end flow in
        // BreakButtonClickListener.
        breakDialogFragment.setBreakState(BreakState.BREAK_END);
        // While a break runs, back press and outside taps cannot close the fragment;
        // SaveBreakEndListener dismisses it explicitly.
        breakDialogFragment.getDialog().setCancelable(false);
        Timestamp now = breakDialogFragment.timeProvider.now();
        String startTime = now.format2("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        long j = breakDialogFragment.attendanceId;
        Location2 lastLocation = LocationProvider.getLastLocation(breakDialogFragment.contextWrapper);
        String startLocation = lastLocation == null ? null : lastLocation.address;
        Location2 lastLocation2 = LocationProvider.getLastLocation(breakDialogFragment.contextWrapper);
        Double startLatitude = lastLocation2 == null ? null : Double.valueOf(lastLocation2.latitude);
        Location2 lastLocation3 = LocationProvider.getLastLocation(breakDialogFragment.contextWrapper);
        Double startLongitude = lastLocation3 == null ? null : Double.valueOf(lastLocation3.longitude);
        int startIsMocked = breakDialogFragment.isOnBreak() ? 1 : 0;
        AttendanceDao attendanceDao = breakDialogFragment.db.attendanceDao();
        int startBreakReason = attendanceDao.findIdByCode(breakDialogFragment.binding.reasonSpinner.getSelectedItem().toString(), 3);
        // The start comments are stored untrimmed, whereas the end flow trims its comments.
        String startComments = breakDialogFragment.binding.commentsInput.getText().toString();
        int isServerTime = now.isServerTime();
        // Only start-side values and fixed constants are filled here, with startTime passed three
        // times; SaveBreakEndListener later sets the end fields on the latest row.
        AttendanceBreak attendanceBreak = new AttendanceBreak(j, startTime, startLocation, startLatitude, startLongitude, startIsMocked, startBreakReason, startComments, isServerTime, null, null, null, null, 0, 0, "", 1, 1, startTime, startTime, 1);
        breakDialogFragment.db.attendanceDao().insertRecord(attendanceBreak);
        breakDialogFragment.binding.commentsInput.setText("");
        breakDialogFragment.attendanceRecord = attendanceBreak;
        // SaveBreakEndListener resets this key to -1 when the break closes.
        breakDialogFragment.sessionHelper.putLong("CURRENT_ATT_BREAK_SESSION_ID", attendanceBreak.getId());
        AppUtilsKt.showShortToast(breakDialogFragment.contextWrapper, "Break has started.");
        AppUtilsKt.hideKeyboard(breakDialogFragment.binding.commentsInput);
        // post queues timerTask on the handler's thread to run after this click returns, rather
        // than running it inline.
        breakDialogFragment.handler.post(breakDialogFragment.timerTask);
    }
}
