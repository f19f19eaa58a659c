/*
 * Checks LeaveRequestActivity in two ways: a whole-day leave submitted through
 * SubmitLeaveRequestListener is read back from the activity's own database as a pending row, and
 * the start and end time pickers keep or leave unset their times when cancelled. Each test builds
 * a fresh activity after closeDatabases has closed the holders through AttendanceLogActivityTest.
 */
package com.peldato.pplus2.leave.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import app.attendance.model.LeaveItem;
import app.leave.picker.SubmitLeaveRequestListener;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LeaveRequestActivityTest {

    /** Earlier tests in this JVM may leave the app's databases open with their rows. */
    @Before
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /** A whole-day leave is saved as unsent (status 2) with its sync flag set. */
    @Test
    public void savesWholeDayLeaveForSync() {
        LeaveRequestActivity activity = Robolectric.buildActivity(LeaveRequestActivity.class).setup().get();
        // The leave type row with id 3 is written straight through the open helper, so the test
        // needs no sync to have a type in the table.
        activity.database.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO app_leave_type (id, code, description, status) VALUES (3, 'VL', 'Vacation', 1)");
        // The spinner gets a prompt at position 0 and one real type, so selecting 1 picks
        // "Vacation".
        activity.setSpinnerItems(activity.leaveTypeSpinner, Arrays.asList("Select leave type", "Vacation"));
        activity.leaveTypeSpinner.setSelection(1);
        activity.startDate = "2026-12-21";
        activity.endDate = "2026-12-21";
        activity.startWholeDayCheck.setChecked(true);
        activity.endWholeDayCheck.setChecked(true);
        activity.remarksInput.setText("family");

        // onClick is called directly with a null dialog and which 0, so no confirmation dialog has
        // to be shown or clicked.
        new SubmitLeaveRequestListener(activity).onClick(null, 0);

        List<LeaveItem> pending = activity.database.leaveDao().getPendingItems();
        assertEquals(1, pending.size());
        // With both whole-day boxes checked, the one date 2026-12-21 spans from 00:00:00 to
        // 23:59:59 of that day.
        assertEquals("2026-12-21 00:00:00", pending.get(0).getStartDate());
        assertEquals("2026-12-21 23:59:59", pending.get(0).getEndDate());
        assertEquals(2, pending.get(0).getStatus());
        assertEquals(1, pending.get(0).getNewEntry());
    }

    /** A cancelled picker keeps a time picked and shown before, and picks none on a first open. */
    @Test
    public void cancelledTimePickerKeepsPickedTime() {
        LeaveRequestActivity activity = Robolectric.buildActivity(LeaveRequestActivity.class).setup().get();
        // On a first open no time has been picked, so cancelling leaves startTime null.
        openAndCancel(activity.startTimeText);
        assertNull(activity.startTime);
        // The same steps run on both pickers: pick 09:05, confirm, then reopen and cancel.
        for (TextView view : Arrays.asList(activity.startTimeText, activity.endTimeText)) {
            view.performClick();
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            // Hour 9 and minute 5 are stored zero-padded with seconds, as "09:05:00".
            picker.updateTime(9, 5);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            openAndCancel(view);
        }
        assertEquals("09:05:00", activity.startTime);
        assertEquals("09:05:00", activity.endTime);
    }

    /**
     * The click opens the picker, cancel dismisses it, and idling the main looper runs the posted
     * cancel callbacks before the caller asserts.
     */
    private static void openAndCancel(TextView view) {
        view.performClick();
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
