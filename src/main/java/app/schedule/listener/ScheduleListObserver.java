/*
 * Observer that pushes each emitted list into the activity's adapter and shows either the list or
 * the empty view.
 */
package app.schedule.listener;

import android.view.View;

import com.peldato.pplus2.schedule.activity.ViewScheduleRequest;

import java.util.List;

import androidx.lifecycle.Observer;

public final class ScheduleListObserver implements Observer<Object> {
    public final ViewScheduleRequest activity;

    @Override
    public final void onChanged(Object obj) {
        ViewScheduleRequest viewScheduleRequest = this.activity;
        // The emitted value must be a List; submitList runs before the size check, so the adapter
        // updates even when the empty view is shown.
        List list = (List) obj;
        viewScheduleRequest.adapter.submitList(list);

        if (list.size() == 0) {
            viewScheduleRequest.listView
                .setVisibility(View.GONE);
            viewScheduleRequest.emptyView
                .setVisibility(View.VISIBLE);
        } else {
            viewScheduleRequest.listView
                .setVisibility(View.VISIBLE);
            viewScheduleRequest.emptyView
                .setVisibility(View.GONE);
        }
    }

    public ScheduleListObserver(ViewScheduleRequest viewScheduleRequest) {
        this.activity = viewScheduleRequest;
    }
}
