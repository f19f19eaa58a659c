package app.client.ui.schedule.screen;

import android.view.View;

import app.cache.model.CalendarItem;

import com.peldato.pplus2.schedule.fragment.ScheduleFragment;

import java.util.List;

/**
 * After a day is picked on the schedule screen, lists the schedule requests from that day on
 * (or from the month's first day when none is picked) in the bottom sheet, off the main thread.
 */
public final class ScheduleRefreshTask implements Runnable {
    public final ScheduleFragment fragment;

    public ScheduleRefreshTask(ScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ScheduleFragment fragment = this.fragment;
        String from = fragment.selectedDay > 0 ? fragment.formatDate(fragment.selectedDay) : fragment.formatDate(1);
        List<CalendarItem> items = fragment.database.getRequestDao().getItemsByDate(from);
        fragment.handler.post(() -> {
            if (fragment.getView() == null) {
                return;
            }
            fragment.eventAdapter.submitList(items);
            fragment.emptyStateLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        });
    }
}
