/*
 * Finalize-button handler that starts a required-field check for the clicked item instead of
 * finalizing directly. It reads the form repository and attendance id from the
 * ActivityListFragment behind the adapter's listener and does nothing while that fragment is
 * refreshing. The check runs as AttendanceRequiredFieldsCoroutine in GlobalScope, and its result
 * goes to FinalizeValidationCallback, which receives the fragment and the header.
 */
package app.activities.attendance.ui;

import android.view.View;

import app.activity.usecase.AttendanceRequiredFieldsCoroutine;
import activitylist.callbacks.FinalizeValidationCallback;
import app.attendance.usecase.ActivityHolder;

import com.peldato.data.cache.room.model.ActivityItemHeader;
import com.peldato.pplus2.activities.fragment.ActivityListFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class RequiredFieldCheckListener implements View.OnClickListener {
    public final ActivityListAdapter adapter;
    public final ActivityItemHeader header;

    public RequiredFieldCheckListener(ActivityListAdapter activityListAdapter, ActivityItemHeader activityItemHeader) {
        this.adapter = activityListAdapter;
        this.header = activityItemHeader;
    }

    @Override
    public final void onClick(View view) {
        ActivityListAdapter activityListAdapter = this.adapter;
        ActivityItemHeader activityItemHeader = this.header;
        ActivityListFragment activityListFragment = (ActivityListFragment) activityListAdapter.listener;
        // Clicks during a refresh are dropped without any feedback.
        if (!activityListFragment.isRefreshing) {
            // These values are read at click time and captured by the coroutine, so the check
            // works on the repository, attendance id and item id as they were when clicked. The
            // click returns right away, and any outcome arrives later through the callback.
            ActivityHolder activityHolder = activityListFragment.formRepository;
            long attendanceId = activityListFragment.attendanceId;
            Long itemId = activityItemHeader.getId();
            // Checks for unanswered required fields in a coroutine before finalizing.
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new AttendanceRequiredFieldsCoroutine(activityHolder, attendanceId, itemId, new FinalizeValidationCallback(activityListFragment, activityItemHeader)).invoke(continuation));
        }
    }
}
