/*
 * Fragment that lists the answered activities of one attendance, taking the attendance id from its
 * host ViewAttendanceActivity. onViewCreated binds the views, the click listeners, the id and a
 * stored sequence value. onResume then starts a coroutine that loads answered activities with a
 * RefreshActivityListCallback bound to this fragment, and onPause cancels it. Each new load first
 * cancels the previous one, so only the latest launched job is tracked.
 */
package com.peldato.pplus2.activities.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.activities.attendance.ui.ActivityListAdapter.ActivityListener;
import activitylist.callbacks.AddActivityClickListener;
import activitylist.callbacks.RefreshActivityListCallback;
import activitylist.callbacks.ValidateAttendanceClickListener;
import app.activity.rules.ActivityDataSource;
import app.activity.rules.ActivityRules;
import app.attendance.notify.WorkScheduleProvider;
import app.attendance.usecase.ActivityHolder;
import app.attendance.usecase.ActivityTimeUseCase;
import app.attendance.usecase.ActivityUseCase;
import app.attendance.usecase.AnsweredActivitiesUseCase;
import app.attendance.usecase.ValidateAttendanceActivitiesUseCase;
import app.activity.usecase.AnsweredActivitiesCoroutine;

import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.ActivityItemHeader;
import com.peldato.pplus2.attendance.activity.ViewAttendanceActivity;
import com.peldato.pplus2.migrated.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import java.util.concurrent.CancellationException;

public class ActivityListFragment extends Hilt_ActivityListFragment implements ActivityListener {

    public static final int DEFAULT_INDEX = 0;

    @Inject
    public PplusDb database;

    @Inject
    public ActivityHolder formRepository;

    @Inject
    public ActivityTimeUseCase workScheduleRepository;

    @Inject
    public WorkScheduleProvider workScheduleValidator;

    @Inject
    public ValidateAttendanceActivitiesUseCase attendanceRepository;

    @Inject
    public ActivityUseCase activityRepository;

    public FloatingActionButton fabAddActivity;
    public FloatingActionButton fabFinalizeActivity;
    public RecyclerView recyclerActivities;
    public ConstraintLayout emptyStateLayout;

    public List<ActivityItemHeader> activityHeaders = new ArrayList<>();
    public ActivityRules listAdapter;
    public ActivityDataSource listController;
    /**
     * Copied from the host activity in onViewCreated and read when a load is built; it is 0 until
     * then.
     */
    public long attendanceId;

    public boolean isRefreshing = false;

    /**
     * Handle of the most recently launched load, or null before the first load and after
     * cancelLoad.
     */
    private Job loadJob;

    @Inject
    public AnsweredActivitiesUseCase getAnsweredActivitiesUseCase;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_attendance_activity_legacy, container, false);
    }

    /**
     * Runs after onViewCreated, so the views and attendanceId used here are already set.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Update list of activities
        loadAnsweredActivities();

        // Make sure the add button can be used again
        fabAddActivity.setEnabled(true);
    }

    @Override
    public void onPause() {
        // Stops the load started in onResume while the fragment is paused; the next onResume
        // launches a fresh one.
        cancelLoad();
        super.onPause();
    }

    /**
     * Cancels with no cause and clears the field, so a second call finds null and does nothing.
     */
    private void cancelLoad() {
        if (loadJob != null) {
            loadJob.cancel((CancellationException) null);
            loadJob = null;
        }
    }

    /**
     * Snapshots the use case, schedule provider, id and a callback bound to this fragment into an
     * AnsweredActivitiesCoroutine, then launches it. The job is kept in loadJob because
     * GlobalScope is not tied to the fragment's lifecycle and would otherwise keep running.
     */
    public final void loadAnsweredActivities() {
        AnsweredActivitiesUseCase answeredUseCase = getAnsweredActivitiesUseCase;
        WorkScheduleProvider scheduleValidator = workScheduleValidator;
        long attendanceId1 = this.attendanceId;
        RefreshActivityListCallback callback = new RefreshActivityListCallback(this);
        AnsweredActivitiesCoroutine coroutine = new AnsweredActivitiesCoroutine(answeredUseCase, attendanceId1, scheduleValidator, callback);
        // Cancelling before launching keeps one load in flight; for example, two onResume calls in
        // a row replace the first load rather than run both.
        cancelLoad();
        // The lambda ignores the scope and only forwards the continuation. The empty context
        // leaves GlobalScope's default dispatcher in effect.
        loadJob = BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> coroutine.invoke(continuation));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerActivities = view.findViewById(R.id.rvActivityList);
        fabAddActivity = view.findViewById(R.id.fabAddActivity);
        fabFinalizeActivity = view.findViewById(R.id.fabFinalizeActivity);
        TextView emptyStateText = view.findViewById(R.id.tvEmptyState);
        ImageView emptyStateIcon = view.findViewById(R.id.ivEmptyState);
        emptyStateLayout = view.findViewById(R.id.constraintEmptyState);

        RecyclerView.RecycledViewPool recycledViewPool = this.recyclerActivities.getRecycledViewPool();
        // A pool size of 0 for view type 0 means holders of that type are never kept for reuse, so
        // each such row gets a newly created holder.
        recycledViewPool.setMaxRecycledViews(0, 0);
        // Requires the host to be ViewAttendanceActivity; any other host throws ClassCastException
        // here.
        this.attendanceId = ((ViewAttendanceActivity)this.getActivity()).attendanceId;
        fabFinalizeActivity.setOnClickListener(new ValidateAttendanceClickListener(this));
        fabAddActivity.setOnClickListener(new AddActivityClickListener(this));

        emptyStateIcon.setImageResource(R.drawable.ic_assignment_grey);
        emptyStateText.setText(R.string.no_filled_activities);

        // Reads the sequence stored under txn_activity_item through the attachment DAO, replacing
        // the initial -1.
        activityItemTxnId = database.attachmentDao().getSequence("txn_activity_item");
    }


    public long activityItemTxnId = -1;

}
