/*
 * Takes the attendance activities loaded for the list, fetches the stored headers for their
 * transaction ids and stores them on the fragment. For a positive attendance id, it then decides
 * whether the add and finalize buttons show. It builds a fresh adapter over the headers and
 * switches between the list and the empty-state layout.
 */
package activitylist.callbacks;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.peldato.data.cache.room.model.ActivityItemHeader;
import com.peldato.pplus2.activities.fragment.ActivityListFragment;

import app.model.AttendanceActivity;
import app.activities.attendance.ui.ActivityListAdapter;

import java.util.List;

public final class RefreshActivityListCallback implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
   public final ActivityListFragment fragment;

   public RefreshActivityListCallback(ActivityListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final kotlin.Unit invoke(Object value) {
      ActivityListFragment fragment = this.fragment;
      List activities = (List) value;
      // One id per activity, in list order. An empty list gives an empty array, so activityHeaders
      // ends up empty.
      long[] transactionIds = new long[activities.size()];

      for (int index = 0; index < activities.size(); index++) {
         transactionIds[index] = ((AttendanceActivity) activities.get(index)).getTransactionId();
      }

      fragment.activityHeaders = fragment.database.headerDao().findByTransactionIds(transactionIds);
      long attendanceId = fragment.attendanceId;
      // With an attendance id of zero or less, nothing below runs: the headers are stored, but the
      // views and buttons keep their previous state.
      if (attendanceId > 0L) {
         List<ActivityItemHeader> headers = fragment.listController.findByAttendance(attendanceId);
         // Finalize starts out shown whenever the attendance has at least one header.
         boolean showFinalize = headers.size() > 0;
         boolean showAdd;
         // Trace: finalized with adding not allowed hides both buttons. Finalized with adding
         // allowed shows only add. Not finalized shows add and keeps finalize as set above.
         if (fragment.listAdapter.isFinalized(headers)) {
            if (!fragment.listAdapter.canAddAfterFinalize()) {
               showAdd = false;
               showFinalize = false;
            } else {
               showFinalize = false;
               showAdd = true;
            }
         } else {
            showAdd = true;
         }

         // A stored attendance with any related records hides both buttons, overriding the choice
         // above.
         if (fragment.database.attendanceDao().findById(fragment.attendanceId) != null
               && !fragment.listController.findRelatedByAttendance(fragment.attendanceId).isEmpty()) {
            showAdd = false;
            showFinalize = false;
         }

         // A positive count hides add only; finalize keeps the value decided so far.
         if (fragment.database.attendanceDao().countByAttendanceId(fragment.attendanceId) > 0) {
            showAdd = false;
         }

         fragment.recyclerActivities.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
         // A new adapter is built on every refresh and replaces the old one when it is set below.
         ActivityListAdapter adapter = new ActivityListAdapter(fragment.componentContext, fragment.database, fragment, 1);
         if (fragment.activityHeaders.size() > 0) {
            adapter.headers = fragment.activityHeaders;
            // tell the adapter's observers that its data changed
            adapter.notifyDataSetChanged();
            // Scrolls to the last header, for example index 4 when there are five.
            fragment.recyclerActivities.scrollToPosition(fragment.activityHeaders.size() - 1);
         }

         // The adapter is set even when there are no headers, so the previous adapter is always
         // replaced.
         fragment.recyclerActivities.setAdapter(adapter);
         if (fragment.activityHeaders.size() == 0) {
            fragment.recyclerActivities.setVisibility(View.GONE);
            fragment.emptyStateLayout.setVisibility(View.VISIBLE);
         } else {
            fragment.recyclerActivities.setVisibility(View.VISIBLE);
            fragment.emptyStateLayout.setVisibility(View.GONE);
         }

         // Button visibility is applied only after all the rules above have run, so later rules
         // win.
         if (showAdd) {
            fragment.fabAddActivity.show();
         } else {
            fragment.fabAddActivity.hide();
         }

         if (showFinalize) {
            fragment.fabFinalizeActivity.show();
         } else {
            fragment.fabFinalizeActivity.hide();
         }
      }

      return null;
   }
}
