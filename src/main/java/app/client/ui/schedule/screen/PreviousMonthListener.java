package app.client.ui.schedule.screen;

import android.view.View;

import com.peldato.pplus2.schedule.fragment.ScheduleFragment;

import java.util.Calendar;

/**
 * Moves the schedule calendar to the preceding month and reloads it with no day selected.
 */
public final class PreviousMonthListener implements View.OnClickListener {
    public final ScheduleFragment fragment;

    public PreviousMonthListener(ScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.calendar.add(Calendar.MONTH, -1);
        fragment.restart();
    }
}
