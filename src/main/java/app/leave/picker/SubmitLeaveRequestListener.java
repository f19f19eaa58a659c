/*
 * Confirm-button handler that validates and saves a leave request. It joins the stored dates and
 * times into yyyy-MM-dd HH:mm:ss strings and rejects mixed whole-day flags on one day, a
 * non-positive span and overlaps with pending items, each with a toast and an early return. It
 * then inserts a LeaveItem, finishes the activity and starts a sync.
 */
package app.leave.picker;

import android.content.DialogInterface;

import app.ui.AppUtilsKt;

import app.cache.dao.AttendanceDao;
import app.cache.dao.BaseItemDao;

import app.attendance.model.LeaveItem;

import app.db.util.CommonHelpers;

import com.peldato.pplus2.leave.activity.LeaveRequestActivity;
import com.peldato.pplus2.sync.SyncServiceV2;

public final class SubmitLeaveRequestListener
    implements DialogInterface.OnClickListener {

  public final LeaveRequestActivity activity;

  public SubmitLeaveRequestListener(LeaveRequestActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    LeaveRequestActivity activity = this.activity;
    BaseItemDao itemDao = activity.database.leaveDao();

    String startDate = activity.startDate;
    String endDate = activity.endDate;

    // A whole-day start uses 00:00:00 and a whole-day end 23:59:59. startDate and endDate must be
    // set, and so must the matching time when its box is unchecked, since concat throws
    // NullPointerException on null.
    String start;
    if (!activity.startWholeDayCheck.isChecked()) {
      start = startDate.concat(" ").concat(activity.startTime);
    } else {
      start = startDate.concat(" ").concat("00:00:00");
    }
    String end;
    if (!activity.endWholeDayCheck.isChecked()) {
      end = endDate.concat(" ").concat(activity.endTime);
    } else {
      end = endDate.concat(" ").concat("23:59:59");
    }

    if (startDate.equals(endDate) && ((activity.startWholeDayCheck.isChecked() && !activity.endWholeDayCheck.isChecked())
        || (!activity.startWholeDayCheck.isChecked() && activity.endWholeDayCheck.isChecked()))) {
      AppUtilsKt.showShortToast(activity, "Invalid time, please check both whole day boxes for same date");
      return;
    }
    // String order matches time order because every field is zero-padded and fixed-width; a result
    // below 1 also rejects an end equal to the start.
    if (end.compareTo(start) < 1) {
      AppUtilsKt.showShortToast(activity, "End time cannot be earlier than start time");
      return;
    }
    // The first two checks reject a start or end inside a pending item's half-open range from its
    // start to its end, by the same string order; the next two compare the item's bounds against
    // start and end with AppUtilsKt.isDateAfter.
    for (LeaveItem item : itemDao.getPendingItems()) {
      if (start.compareTo(item.getStartDate()) >= 0
          && start.compareTo(item.getEndDate()) < 0) {
        AppUtilsKt.showShortToast(activity, "You already have a request for this date");
        return;
      }
      if (end.compareTo(item.getStartDate()) >= 0
          && end.compareTo(item.getEndDate()) < 0) {
        AppUtilsKt.showShortToast(activity, "You already have a request for this date");
        return;
      }
      if (AppUtilsKt.isDateAfter("yyyy-MM-dd HH:mm:ss", item.getStartDate(), start)
          && !AppUtilsKt.isDateAfter("yyyy-MM-dd HH:mm:ss", item.getStartDate(), end)) {
        AppUtilsKt.showShortToast(activity, "You already have a request within this date");
        return;
      }
      if (AppUtilsKt.isDateAfter("yyyy-MM-dd HH:mm:ss", start, item.getEndDate())
          && AppUtilsKt.isDateAfter("yyyy-MM-dd HH:mm:ss", item.getEndDate(), end)) {
        AppUtilsKt.showShortToast(activity, "You already have a request within this date");
        return;
      }
    }

    // A placeholder selection gives id 0; otherwise the type id is looked up by the selected
    // item's text.
    int typeId = !CommonHelpers.isSpinnerSelection(activity.leaveTypeSpinner, "Select leave type")
        ? activity.database.leaveDao().getIdByName(activity.leaveTypeSpinner.getSelectedItem().toString())
        : 0;
    int reasonId = 0;
    if (!CommonHelpers.isSpinnerSelection(activity.leaveReasonSpinner, "Select leave reason")) {
      AttendanceDao attendanceDao = activity.database.attendanceDao();
      reasonId = CommonHelpers.lookupSpinnerValue(activity.leaveReasonSpinner, attendanceDao, 4);
    }
    // One timestamp fills both date fields of the new item, and the current row count is passed as
    // its first argument.
    String date = activity.dateTimeProvider.now().format("yyyy-MM-dd HH:mm:ss");
    itemDao.insertItem(new LeaveItem(
        itemDao.getCount(),
        0L,
        typeId,
        start,
        end,
        reasonId,
        activity.remarksInput.getText().toString(),
        2,
        "",
        date,
        date,
        null,
        1));

    // The activity finishes first, then a sync starts with it as context.
    activity.finish();
    SyncServiceV2.Companion.startSync(activity, false);
  }
}
