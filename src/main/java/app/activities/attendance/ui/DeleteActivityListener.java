/*
 * Click handler for an activity card's delete button that asks for confirmation before anything is
 * deleted. It reaches the owning ActivityListFragment through the adapter's listener and does
 * nothing while that fragment is refreshing. OK passes the header to DeleteActivityClickListener,
 * and Cancel passes the fragment to ReenableOnClickListener.
 */
package app.activities.attendance.ui;

import android.view.View;

import com.peldato.data.cache.room.model.ActivityItemHeader;
import com.peldato.pplus2.activities.fragment.ActivityListFragment;
import com.peldato.pplus2.migrated.R;

import app.ui.AppUtilsKt;
import activitylist.callbacks.DeleteActivityClickListener;
import activitylist.callbacks.ReenableOnClickListener;

public final class DeleteActivityListener implements View.OnClickListener {
    public final ActivityListAdapter adapter;
    public final ActivityItemHeader header;

    public DeleteActivityListener(ActivityListAdapter activityListAdapter, ActivityItemHeader activityItemHeader) {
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
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activityListFragment.componentContext);
            builder.setTitle(R.string.alert_break_title);
            builder.setMessage(R.string.delete_activity_body);
            builder.setPositiveButton(android.R.string.ok, new DeleteActivityClickListener(activityListFragment, activityItemHeader));
            // The dialog cannot be dismissed without choosing a button.
            builder.setCancelable(false);
            builder.setNegativeButton(activityListFragment.getString(R.string.cancel), new ReenableOnClickListener(activityListFragment));
            // The dialog is shown through showDialogSafely with the fragment rather than being
            // shown directly.
            AppUtilsKt.showDialogSafely(activityListFragment, builder.create());
            // The fragment's finalize button is disabled once the dialog has been requested, and
            // nothing in this handler turns it back on.
            activityListFragment.fabFinalizeActivity.setEnabled(false);
        }
    }
}
