package app.schedule.adapter;

import android.content.Intent;
import android.view.View;

import app.cache.model.CalendarItem;

import com.peldato.pplus2.dayoff.activity.ViewDayoffActivity;
import com.peldato.pplus2.schedule.activity.ViewChangeScheduleRequest;
import com.peldato.pplus2.schedule.activity.ViewSwapScheduleRequest;

/**
 * Opens the detail screen for a tapped schedule row, passing the item's id as an Intent extra, and
 * starts it from the adapter's context.
 */
public final class ScheduleEntryClickListener implements View.OnClickListener {
    /**
     * The item captured at bind time, so the id sent is the one shown when the listener was
     * attached.
     */
    public final CalendarItem item;
    public final ScheduleEntryAdapter.ScheduleEntryViewHolder holder;
    public final ScheduleEntryAdapter adapter;

    public ScheduleEntryClickListener(ScheduleEntryAdapter scheduleEntryAdapter, ScheduleEntryAdapter.ScheduleEntryViewHolder scheduleEntryViewHolder, CalendarItem calendarItem) {
        this.adapter = scheduleEntryAdapter;
        this.holder = scheduleEntryViewHolder;
        this.item = calendarItem;
    }

    @Override
    public final void onClick(View v) {
        // Taps that arrive after the holder lost its position (-1) do nothing.
        if (this.holder.getAdapterPosition() != -1) {
            // Types 1 and 0 use the paramID extra; any other type, not only 2, opens the day-off
            // screen with dayoffId.
            if (this.item.getType() == 1) {
                Intent intent = new Intent(
                        this.adapter.context,
                        ViewChangeScheduleRequest.class
                ).putExtra("paramID", this.item.getId());
                this.adapter.context.startActivity(intent);
            } else if (this.item.getType() == 0) {
                Intent intent = new Intent(
                        this.adapter.context,
                        ViewSwapScheduleRequest.class
                ).putExtra("paramID", this.item.getId());
                this.adapter.context.startActivity(intent);
            } else {
                Intent intent = new Intent(
                        this.adapter.context,
                        ViewDayoffActivity.class
                ).putExtra("dayoffId", this.item.getId());
                this.adapter.context.startActivity(intent);
            }
        }
    }
}
