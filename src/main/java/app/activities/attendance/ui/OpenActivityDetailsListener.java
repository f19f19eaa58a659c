/*
 * Opens SetActivityDetailsActivity for the clicked activity card, passing the activity id, the
 * item id and the fragment's attendance id as extras. It works through the ActivityListFragment
 * behind the adapter's listener and ignores clicks while that fragment is refreshing. Whether the
 * opened screen may save is decided here: never when today's headers are locked, and otherwise
 * only for items of the current attendance.
 */
package app.activities.attendance.ui;

import android.content.Intent;
import android.view.View;

import com.peldato.data.cache.room.model.ActivityItemHeader;
import com.peldato.pplus2.activities.activity.SetActivityDetailsActivity;
import com.peldato.pplus2.activities.fragment.ActivityListFragment;

import app.ui.AppUtilsKt;

import java.util.List;

public final class OpenActivityDetailsListener implements View.OnClickListener {
    public final ActivityListAdapter adapter;
    public final ActivityItemHeader header;

    public OpenActivityDetailsListener(ActivityListAdapter activityListAdapter, ActivityItemHeader activityItemHeader) {
        this.adapter = activityListAdapter;
        this.header = activityItemHeader;
    }

    @Override
    public final void onClick(View view) {
        ActivityListAdapter activityListAdapter = this.adapter;
        ActivityItemHeader activityItemHeader = this.header;
        ActivityListFragment activityListFragment = (ActivityListFragment) activityListAdapter.listener;
        if (!activityListFragment.isRefreshing) {
            // An activity with no properties shows a toast and opens nothing.
            if (!activityListFragment.database.activityDao().hasProperties(activityItemHeader.getActivityId())) {
                AppUtilsKt.showShortToast(activityListFragment.componentContext, "Selected activity has no properties.");
                return;
            }
            // The lock depends on all of today's headers under this attendance, with the date
            // formatted as yyyy-MM-dd, not only on the clicked item.
            String date = activityListFragment.workScheduleValidator.getCurrentDate("yyyy-MM-dd");
            List<ActivityItemHeader> headers = activityListFragment.listController.getHeaders(date, activityListFragment.attendanceId);
            boolean locked = activityListFragment.listAdapter.isLocked(headers);
            // Example: if unlocked, with fragment attendance 42 and item attendance 41, the screen
            // opens with PARAM_CAN_SAVE false; an item recorded under 42 opens with true.
            if (locked) {
                // When locked, the details screen always opens with saving turned off.
                activityListFragment.startActivity(new Intent(activityListFragment.getActivity(), SetActivityDetailsActivity.class).putExtra("selectedActivityId", activityItemHeader.getActivityId()).putExtra("selectedActivityItemId", activityItemHeader.getId()).putExtra("selectedAttendanceInId", activityListFragment.attendanceId).putExtra("PARAM_CAN_SAVE", false));
                // Returning here stops the save-enabled launch below from also starting.
                return;
            }
            // Only activities recorded under the current attendance can be saved.
            activityListFragment.startActivity(new Intent(activityListFragment.getActivity(), SetActivityDetailsActivity.class).putExtra("selectedActivityId", activityItemHeader.getActivityId()).putExtra("selectedActivityItemId", activityItemHeader.getId()).putExtra("selectedAttendanceInId", activityListFragment.attendanceId).putExtra("PARAM_CAN_SAVE", activityListFragment.attendanceId == activityItemHeader.getAttendanceInId()));
        }
    }
}
