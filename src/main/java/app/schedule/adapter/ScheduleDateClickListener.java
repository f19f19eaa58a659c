/*
 * Handles a tap on a calendar day and advances a tap-by-tap date selection whose state lives in
 * the ScheduleFragment host: step counts taps, mode picks the rule set, and startDate, endDate,
 * selectedDay and selectedEndDay hold the choice. The first tap clears the old selection and
 * records the start. In swap mode the second tap is checked before it becomes the end, while
 * range-change mode checks both taps and also any pending requests between them. A failed check
 * shows a message and sends step back to 0. handleSelection on the host runs after every tap on a
 * scheduled day, whatever the outcome.
 */
package app.schedule.adapter;

import android.content.Context;
import android.view.View;

import app.ui.AppUtilsKt;

import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.schedule.fragment.ScheduleFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class ScheduleDateClickListener implements View.OnClickListener {
    public final ScheduleCalendarAdapter.CalendarDateViewHolder holder;
    /**
     * Day of month, one-based, as passed by ScheduleCalendarAdapter, not an adapter position.
     */
    public final int position;
    public final ScheduleCalendarAdapter adapter;

    public ScheduleDateClickListener(ScheduleCalendarAdapter scheduleCalendarAdapter, ScheduleCalendarAdapter.CalendarDateViewHolder calendarDateViewHolder, int position) {
        this.adapter = scheduleCalendarAdapter;
        this.holder = calendarDateViewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        SimpleDateFormat dateFormatter;
        // -1 is RecyclerView.NO_POSITION, so a tap that lands after the holder left the list is
        // ignored.
        if (this.holder.getAdapterPosition() != -1) {
            // Only days with a schedule label can be picked; the others fall to the no_schedule
            // toast at the end.
            if (this.adapter.dayLabels[this.position - 1] != null) {
                // The adapter's callback must be this fragment, or the cast throws
                // ClassCastException.
                ScheduleFragment host = (ScheduleFragment) this.adapter.host;
                if (host.step == 0) {
                    host.clearSelection();
                }
                Calendar calendar = host.calendar;
                // Moves the host's shared calendar to the tapped day; its month and year must
                // already match the grid being shown, since only the day is set.
                calendar.set(
                        Calendar.DAY_OF_MONTH,
                        this.position
                );
                dateFormatter = new SimpleDateFormat(
                        "yyyy-MM-dd",
                        Locale.getDefault()
                );
                // On the first tap the tapped day becomes the start; later taps leave startDate
                // alone.
                if (host.step == 0) {
                    host.selectedDay = this.position;
                    host.startDate = dateFormatter.format(calendar.getTime());
                }
                // Incremented before the mode checks, so a first tap is seen there as step 1 and a
                // second as step 2.
                host.step = host.step + 1;
                // Mode 2 swaps two dates, mode 4 changes the schedule over a date range
                if (host.mode == 2) {
                    // The first swap tap is not checked; the checks below run in order and the
                    // first failure resets step to 0 and mode to 1.
                    if (host.step > 1) {
                        if (host.startDate.equals(dateFormatter.format(calendar.getTime()))) {
                            host.step = 0;
                            host.mode = 1;
                            host.showErrorDialog(host.getString(R.string.cannot_swap_same_date));
                        } else {
                            // Rejects the tapped date when isDateAfter holds for today against it,
                            // with both given as yyyy-MM-dd.
                            if (AppUtilsKt.isDateAfter(
                                    "yyyy-MM-dd",
                                    host.userSession.getSession().formatToday("yyyy-MM-dd"),
                                    dateFormatter.format(calendar.getTime())
                            )) {
                                host.step = 0;
                                host.mode = 1;
                                host.showErrorDialog(host.getString(R.string.cannot_swap_past_dates));
                            } else {
                                if (host.database.getLeaveDao().countSwapLeave(dateFormatter.format(calendar.getTime())) != 0) {
                                    host.step = 0;
                                    host.mode = 1;
                                    host.showErrorDialog(host.getString(R.string.cannot_swap_leave));
                                } else {
                                    if (host.database.getRequestDao().countPendingLeave(dateFormatter.format(calendar.getTime())) != 0) {
                                        host.step = 0;
                                        host.mode = 1;
                                        host.showErrorDialog(host.getString(R.string.pending_leave_request_within_selected_date));
                                    } else {
                                        if (host.database.getRequestDao().countPendingRequest(dateFormatter.format(calendar.getTime())) != 0) {
                                            host.step = 0;
                                            host.mode = 1;
                                            host.showErrorDialog(host.getString(R.string.selected_date_has_pending_request));
                                        } else {
                                            // Only when every check passes are the end day and end
                                            // date stored.
                                            host.selectedEndDay = this.position;
                                            host.endDate = dateFormatter.format(calendar.getTime());
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (host.mode == 4) {
                    // Same checks as swap mode minus the swap-leave count, plus a final
                    // between-dates check; failures keep mode at 4 so the range can be picked
                    // again.
                    if (host.step > 1) {
                        if (host.startDate.equals(dateFormatter.format(calendar.getTime()))) {
                            host.step = 0;
                            host.showErrorDialog(host.getString(R.string.cannot_change_schedule_same_date));
                        } else {
                            if (AppUtilsKt.isDateAfter(
                                    "yyyy-MM-dd",
                                    host.userSession.getSession().formatToday("yyyy-MM-dd"),
                                    dateFormatter.format(calendar.getTime())
                            )) {
                                host.step = 0;
                                host.showErrorDialog(host.getString(R.string.cannot_change_schedule_past_dates));
                            } else {
                                if (host.database.getRequestDao().countPendingLeave(dateFormatter.format(calendar.getTime())) != 0) {
                                    host.step = 0;
                                    host.showErrorDialog(host.getString(R.string.pending_leave_request_within_selected_date));
                                } else {
                                    if (host.database.getRequestDao().countPendingRequest(dateFormatter.format(calendar.getTime())) != 0) {
                                        host.step = 0;
                                        host.showErrorDialog(host.getString(R.string.selected_date_has_pending_request));
                                    } else {
                                        // Any pending request between the start and this date
                                        // cancels the range with a toast rather than a dialog.
                                        if (host.database.getRequestDao().countPendingRequestsBetween(
                                                host.startDate,
                                                dateFormatter.format(calendar.getTime())
                                        ) != 0) {
                                            Context context = host.context;
                                            AppUtilsKt.showShortToast(
                                                    context,
                                                    host.getString(R.string.pending_request_between_selected_dates)
                                            );
                                            host.step = 0;
                                        } else {
                                            host.selectedEndDay = this.position;
                                            host.endDate = dateFormatter.format(calendar.getTime());
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Example, tapping day 10 then day 15 in this mode: the first tap clears
                        // the selection, stores day 10 as start, reaches step 1 and is checked
                        // here, ending with the end-date prompt; the second tap reaches step 2
                        // and, if every check passes, stores day 15 as the end.
                        if (host.step == 1) {
                            if (AppUtilsKt.isDateAfter(
                                    "yyyy-MM-dd",
                                    host.userSession.getSession().formatToday("yyyy-MM-dd"),
                                    dateFormatter.format(calendar.getTime())
                            )) {
                                host.step = 0;
                                host.showErrorDialog(host.getString(R.string.cannot_change_schedule_past_dates));
                            } else {
                                if (host.database.getRequestDao().countPendingLeave(dateFormatter.format(calendar.getTime())) != 0) {
                                    host.step = 0;
                                    host.showErrorDialog(host.getString(R.string.pending_leave_request_within_selected_date));
                                } else {
                                    if (host.database.getRequestDao().countPendingRequest(dateFormatter.format(calendar.getTime())) != 0) {
                                        host.step = 0;
                                        host.showErrorDialog(host.getString(R.string.selected_date_has_pending_request));
                                    } else {
                                        Context context = host.context;
                                        AppUtilsKt.showShortToast(context, "Please select end date");
                                    }
                                }
                            }
                        }
                    }
                }
                // Called after every branch above, including failed checks, so it sees step back
                // at 0 after a reset.
                host.handleSelection();
            } else {
                // Uses the adapter's context, which was set when its first holder was created.
                Context context = this.adapter.context;
                AppUtilsKt.showShortToast(
                        context,
                        context.getResources().getString(R.string.no_schedule)
                );
            }
        }
    }
}
