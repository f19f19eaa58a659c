/*
 * Renders one month as a fixed grid of RecyclerView cells. Each adapter position becomes a day
 * number by subtracting firstDayOffset, and cells outside 1..daysInMonth are hidden. Per-day data
 * arrives as parallel arrays indexed by day minus one: labels, leave flags and day-off flags, each
 * holding at least daysInMonth entries. The public today, startDate and endDate fields are read on
 * every bind. Taps on a visible day go to ScheduleDateClickListener with that day number.
 */
package app.schedule.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.attendance.contract.PageController;
import app.core.ui.base.callback.CalendarCallback;
import app.db.util.CommonHelpers;

import com.peldato.pplus2.migrated.R;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class ScheduleCalendarAdapter extends RecyclerView.Adapter {
    public Context context;
    public final CalendarCallback host;
    public PageController dateProvider;
    /**
     * Indexed by day of month minus one, like leaveFlags and dayLabels; a null label marks a day
     * with no schedule.
     */
    public final boolean[] dayOffFlags;
    public final boolean[] leaveFlags;
    public final String[] dayLabels;
    /**
     * Stays 0 unless the owner assigns it, and at 0 no day is shaded as past.
     */
    public int today;
    public final int month;
    public final int daysInMonth;
    public final int currentMonth;
    public final int firstDayOffset;
    public final int year;
    public final int currentYear;
    /**
     * Set from outside as yyyy-MM-dd strings; a cell whose date equals either one gets the
     * selected background on its whole item view.
     */
    public String startDate = null;
    public String endDate = null;

    public class CalendarDateViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public TextView startScheduleView;
        public LinearLayout indicatorView;
        private final Drawable defaultDateBackground;
        private final ColorStateList defaultDateTextColors;

        public CalendarDateViewHolder(View view) {
            super(view);
            this.dateView = (TextView) view.findViewById(R.id.tvCalendarViewDate);
            this.startScheduleView = (TextView) view.findViewById(R.id.tvStartSchedule);
            this.indicatorView = (LinearLayout) view.findViewById(R.id.llCalendarViewIndicator);
            this.defaultDateBackground = this.dateView.getBackground();
            this.defaultDateTextColors = this.dateView.getTextColors();
        }
    }

    public ScheduleCalendarAdapter(PageController pageController, int firstDayOffset, int daysInMonth, int month, int year, String[] dayLabels, boolean[] dayOffFlags, boolean[] leaveFlags, CalendarCallback host) {
        this.currentMonth = new GregorianCalendar().get(Calendar.MONTH);
        this.currentYear = new GregorianCalendar().get(Calendar.YEAR);
        this.dateProvider = pageController;
        this.firstDayOffset = firstDayOffset;
        this.daysInMonth = daysInMonth;
        this.month = month;
        this.dayLabels = dayLabels;
        this.dayOffFlags = dayOffFlags;
        this.leaveFlags = leaveFlags;
        this.host = host;
        this.year = year;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View dayView = CommonHelpers.inflateLayout(viewGroup, R.layout.item_schedule_date, viewGroup, false);
        // Binds and ScheduleDateClickListener read this context for resources; a holder is created
        // before it is bound, so it is set by then.
        this.context = viewGroup.getContext();
        return new CalendarDateViewHolder(dayView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CalendarDateViewHolder dateViewHolder = (CalendarDateViewHolder) viewHolder;
        // Recycled holders keep earlier state, so the indicator is hidden and each view below is
        // reassigned or hidden on every bind.
        dateViewHolder.indicatorView.setVisibility(View.GONE);
        // With firstDayOffset 2, positions 0 to 2 give day numbers -2 to 0 and stay invisible, and
        // position 3 shows day 1.
        final int dayNumber = position - this.firstDayOffset;
        if (dayNumber > 0 && dayNumber <= this.daysInMonth) {
            dateViewHolder.itemView.setVisibility(View.VISIBLE);
            dateViewHolder.dateView.setText(String.format(Locale.getDefault(), "%d", dayNumber));
            dateViewHolder.startScheduleView.setBackgroundResource(R.drawable.date_current_background);

            // Visibility is decided only here; the leave and day-off branches below change text
            // and background but leave a hidden label hidden.
            if (this.dayLabels[dayNumber - 1] != null) {
                dateViewHolder.startScheduleView.setVisibility(View.VISIBLE);
                dateViewHolder.startScheduleView.setText(this.dayLabels[dayNumber - 1]);
            } else {
                dateViewHolder.startScheduleView.setVisibility(View.GONE);
            }

            if (this.leaveFlags[dayNumber - 1]) {
                dateViewHolder.startScheduleView.setBackgroundResource(R.drawable.date_leave_background);
                CommonHelpers.setTextFromContext(this.context, R.string.leave, dateViewHolder.startScheduleView);
            }

            // Checked after leave, so a day flagged as both shows the day-off text and background.
            if (this.dayOffFlags[dayNumber - 1]) {
                dateViewHolder.startScheduleView.setBackgroundResource(R.drawable.date_selected_background);
                CommonHelpers.setTextFromContext(this.context, R.string.day_off, dateViewHolder.startScheduleView);
            }

            // Shades days before today only when the shown month and year match the current ones,
            // overriding the background set above but not the text.
            if (this.today > dayNumber && this.month == this.currentMonth && this.year == this.currentYear) {
                dateViewHolder.startScheduleView.setBackgroundResource(R.drawable.date_selected_background);
            }

            // Calendar months are zero-based, so month 0 is written as 01 to match the yyyy-MM-dd
            // form returned by formatToday.
            String fullDate = String.format(Locale.getDefault(), "%04d-%02d-%02d", this.year, this.month + 1, dayNumber);
            if (fullDate.equals(this.dateProvider.getSession().formatToday("yyyy-MM-dd"))) {
                dateViewHolder.dateView.setBackgroundResource(R.drawable.date_current_date_background_blue);
                dateViewHolder.dateView.setTextColor(this.context.getResources().getColor(R.color.md_white_1000));
            } else {
                // Restores the look captured when the holder was built, since a recycled holder
                // may have been today's cell.
                dateViewHolder.dateView.setBackground(dateViewHolder.defaultDateBackground);
                dateViewHolder.dateView.setTextColor(dateViewHolder.defaultDateTextColors);
            }

            if (fullDate.equals(this.startDate)) {
                dateViewHolder.itemView.setBackgroundResource(R.drawable.date_selected_background);
            } else if (fullDate.equals(this.endDate)) {
                dateViewHolder.itemView.setBackgroundResource(R.drawable.date_selected_background);
            } else {
                dateViewHolder.itemView.setBackgroundResource(0);
            }

            dateViewHolder.itemView.setOnClickListener(new ScheduleDateClickListener(this, dateViewHolder, dayNumber));
        } else {
            dateViewHolder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Positions past firstDayOffset plus daysInMonth render invisible; with offset 6 and 31
        // days the last day sits at position 37.
        return 42; // fixed list size
    }
}
