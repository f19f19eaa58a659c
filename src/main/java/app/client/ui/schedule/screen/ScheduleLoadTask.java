/*
 * Reads the fragment's calendar and database on a background thread and fills one slot per day in
 * three arrays. It then posts the UI work to the fragment's handler. The posted block replaces the
 * calendar adapter, shows the header and buttons, and submits the request list. loadingPending,
 * which ScheduleDelayedRefresh also reads, is raised at the start and lowered on both exits of the
 * posted block.
 */
package app.client.ui.schedule.screen;

import android.view.View;

import app.cache.model.CalendarItem;
import app.cache.model.DaySummary;
import app.schedule.adapter.ScheduleCalendarAdapter;
import app.util.AppUtilsKt;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.schedule.fragment.ScheduleFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Loads the month that the schedule screen's calendar holds, off the main thread: each day's
 * start time (its label), day off and leave, and the schedule requests from the month's first
 * day on for the bottom sheet. The month grid is then built on the main thread.
 */
public final class ScheduleLoadTask implements Runnable {
    public final ScheduleFragment fragment;

    public ScheduleLoadTask(ScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ScheduleFragment fragment = this.fragment;
        // Raised before any query, so a delayed refresh that runs mid-load does not start a second
        // load.
        fragment.loadingPending = true;
        PplusDb db = fragment.database;
        // A new calendar pinned to day 1 of the shown month; the fragment's own calendar keeps
        // whatever day and time it holds and is left unchanged.
        Calendar first = new GregorianCalendar(fragment.calendar.get(Calendar.YEAR), fragment.calendar.get(Calendar.MONTH), 1);
        int year = first.get(Calendar.YEAR);
        int month = first.get(Calendar.MONTH);
        // February 2024 gives 29, for example; each array below holds day d at index d - 1.
        int daysInMonth = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The grid starts on Sunday and ScheduleCalendarAdapter shows day 1 at firstDayOffset + 1.
        int firstDayOffset = first.get(Calendar.DAY_OF_WEEK) - 2;
        String[] dayLabels = new String[daysInMonth];
        boolean[] dayOffFlags = new boolean[daysInMonth];
        boolean[] leaveFlags = new boolean[daysInMonth];
        for (int day = 1; day <= daysInMonth; day++) {
            // Calendar.MONTH counts from 0, so March is month 2 and its fifth day yields
            // "2024-03-05".
            String date = String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month + 1, day);
            DaySummary summary = db.scheduleDao().getDaySummary(date);
            if (summary != null && summary.getStartTime() != null) {
                Date start = AppUtilsKt.toDate(summary.getStartTime(), "HH:mm:ss");
                // "08:30:00" shows as "08:30 AM". A start time that does not parse is shown as
                // stored, and a day with no summary or start time keeps a null label.
                dayLabels[day - 1] = start != null ? AppUtilsKt.formatTo(start, "hh:mm aa") : summary.getStartTime();
            }
            dayOffFlags[day - 1] = db.scheduleDao().isDayOff(date);
            // Any leave row on the date marks the day.
            leaveFlags[day - 1] = db.leaveDao().countForDate(date) > 0;
        }
        List<CalendarItem> items = db.getRequestDao().getItemsByDate(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(first.getTime()));
        fragment.handler.post(() -> {
            // The view may be gone by the time this runs; the flag is still cleared so later
            // refreshes are not blocked.
            if (fragment.getView() == null) {
                fragment.loadingPending = false;
                return;
            }
            fragment.dayOffset = firstDayOffset;
            fragment.calendarHolder = new ScheduleCalendarAdapter(fragment.userSession, firstDayOffset, daysInMonth, month, year, dayLabels, dayOffFlags, leaveFlags, fragment);
            fragment.calendarHolder.startDate = fragment.startDate;
            fragment.calendarHolder.endDate = fragment.endDate;
            fragment.calendarHolder.today = new GregorianCalendar().get(Calendar.DAY_OF_MONTH);
            fragment.calendarRecyclerView.setAdapter(fragment.calendarHolder);
            fragment.monthText.setText(new SimpleDateFormat("MMMM", Locale.getDefault()).format(first.getTime()));
            fragment.yearText.setText(String.valueOf(year));
            fragment.headerLayout.setVisibility(View.VISIBLE);
            fragment.previousButton.setVisibility(View.VISIBLE);
            fragment.nextButton.setVisibility(View.VISIBLE);
            fragment.progressBar.setVisibility(View.GONE);
            fragment.eventAdapter.submitList(items);
            // INVISIBLE rather than GONE keeps the layout's space.
            fragment.emptyStateLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.INVISIBLE);
            fragment.loadingPending = false;
        });
    }
}
