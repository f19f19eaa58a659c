/*
 * Confirm handler for deleting one activity header. It re-enables the finalize button, then checks
 * whether today's headers for the attendance are finalized. If they are, it shows a toast and
 * changes nothing. Otherwise it deletes the header, its details and its transaction record, then
 * reloads the list.
 */
package activitylist.callbacks;

import android.content.DialogInterface;

import com.peldato.data.cache.room.model.ActivityItemHeader;
import com.peldato.pplus2.activities.fragment.ActivityListFragment;

import app.ui.AppUtilsKt;

import java.util.List;

public final class DeleteActivityClickListener implements DialogInterface.OnClickListener {
   public final ActivityListFragment fragment;
   public final ActivityItemHeader header;

   public DeleteActivityClickListener(ActivityListFragment fragment, ActivityItemHeader header) {
      this.fragment = fragment;
      this.header = header;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      ActivityListFragment fragment = this.fragment;
      ActivityItemHeader header = this.header;
      fragment.fabFinalizeActivity.setEnabled(true);
      // The current date is formatted as year-month-day, the pattern passed here, before being
      // handed to findByDate.
      String today = fragment.workScheduleValidator.currentDateString("yyyy-MM-dd");
      List<ActivityItemHeader> headers = fragment.listController.findByDate(today, fragment.attendanceId);
      // Finalization is judged on all of today's headers for this attendance, not only on the
      // header being deleted.
      if (fragment.listAdapter.isFinalized(headers)) {
         AppUtilsKt.showShortToast(fragment.getActivity(), "You cannot edit finalized activities");
      } else {
         // All three deletes use the same header id. The reload afterwards drops the removed row
         // from the screen.
         fragment.database.headerDao().deleteById(header.getId());
         fragment.database.headerDao().deleteDetailsById(header.getId());
         fragment.database.transactionDao().delete(fragment.activityItemTxnId, header.getId());
         fragment.loadAnsweredActivities();
      }
   }
}
