/*
 * Shows CalendarItem rows of types 0, 1 and 2 in a ListAdapter diffed with
 * CalendarItem.DIFF_CALLBACK. For swap and change requests, the bind itself queries the database
 * by item id. Day-off rows use the item's own date. Each row's type sets its title and subtitle,
 * and its status fills a third line. Stored timestamps are parsed with an ISO pattern and shown as
 * month day, year. A tap on a row is handed to ScheduleEntryClickListener with the bound item.
 */
package app.schedule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.attendance.model.ScheduleRequest;
import app.attendance.model.ScheduleSwapRequest;
import app.cache.model.CalendarItem;
import app.db.util.CommonHelpers;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.migrated.R;

import java.util.Date;

import androidx.recyclerview.widget.ListAdapter;
import app.util.AppUtilsKt;

public class ScheduleEntryAdapter extends ListAdapter<CalendarItem, RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Queried on the bind path to load the request behind each type 0 or 1 item.
     */
    public PplusDb db;

    public ScheduleEntryAdapter(Context context, PplusDb pplusDb) {
        // DIFF_CALLBACK decides which rows changed when a new list is submitted.
        super(CalendarItem.DIFF_CALLBACK);
        this.context = context;
        this.db = pplusDb;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = CommonHelpers.inflateLayout(
                viewGroup,
                R.layout.item_schedule_entry,
                viewGroup,
                false
        );
        return new ScheduleEntryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ScheduleEntryViewHolder scheduleEntryViewHolder = (ScheduleEntryViewHolder) viewHolder;
        // getCurrentList holds the last list passed to submitList; a null entry skips binding,
        // leaving the holder's earlier text and listener as they were.
        CalendarItem calendarItem = getCurrentList().get(position);
        if (calendarItem != null) {
            switch (calendarItem.getType()) {
                case 0:
                    // Type 0 loads the swap request by the item's id and titles the row with both
                    // dates joined by a double arrow.
                    ScheduleSwapRequest swapRequest = this.db.getRequestDao().getSwapRequestById(
                            calendarItem.getId()
                    );
                    TextView titleView = scheduleEntryViewHolder.titleView;
                    StringBuilder sb = new StringBuilder();
                    // Both dates come from the loaded request, not from the CalendarItem.
                    String date = swapRequest.getDate();
                    // When toDate gives null the raw stored string is shown instead, here and for
                    // every date below.
                    Date parsedDate = AppUtilsKt.toDate(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    sb.append(parsedDate != null ? AppUtilsKt.formatTo(parsedDate, "MMM dd, yyyy") : date)
                        .append(" <-> ");
                    String swapDate = swapRequest.getSwapDate();
                    Date parsedSwapDate = AppUtilsKt.toDate(swapDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    sb.append(parsedSwapDate != null ? AppUtilsKt.formatTo(parsedSwapDate, "MMM dd, yyyy") : swapDate);
                    titleView.setText(sb.toString());
                    CommonHelpers.setTextFromContext(
                            this.context,
                            R.string.swap_schedule,
                            scheduleEntryViewHolder.subtitleView
                    );
                    break;
                case 1:
                    ScheduleRequest scheduleRequest = this.db.getRequestDao().getRequestById(
                            calendarItem.getId()
                    );
                    // Type 1 picks one of three titles: no end date gives a single date with the
                    // change_schedule_permanently subtitle, an end equal to the start gives a
                    // single date with its own subtitle, and any other end gives a start - end
                    // range.
                    if (scheduleRequest.getEndDate() == null) {
                        TextView titleView2 = scheduleEntryViewHolder.titleView;
                        String date2 = scheduleRequest.getDate();
                        Date parsedDate2 = AppUtilsKt.toDate(date2, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                        titleView2.setText(parsedDate2 != null ? AppUtilsKt.formatTo(parsedDate2, "MMM dd, yyyy") : date2);
                        CommonHelpers.setTextFromContext(
                                this.context,
                                R.string.change_schedule_permanently,
                                scheduleEntryViewHolder.subtitleView
                        );
                    } else if (scheduleRequest.getDate().equals(scheduleRequest.getEndDate())) {
                        TextView titleView3 = scheduleEntryViewHolder.titleView;
                        String date3 = scheduleRequest.getDate();
                        Date parsedDate3 = AppUtilsKt.toDate(date3, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                        titleView3.setText(parsedDate3 != null ? AppUtilsKt.formatTo(parsedDate3, "MMM dd, yyyy") : date3);
                        CommonHelpers.setTextFromContext(
                                this.context,
                                R.string.change_time_selected_date_string,
                                scheduleEntryViewHolder.subtitleView
                        );
                    } else {
                        // Each half of the range falls back on its own, so if only the end fails
                        // to parse, only that half shows the raw string.
                        TextView titleView4 = scheduleEntryViewHolder.titleView;
                        StringBuilder sb2 = new StringBuilder();
                        String date4 = scheduleRequest.getDate();
                        Date parsedDate4 = AppUtilsKt.toDate(date4, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                        sb2.append(parsedDate4 != null ? AppUtilsKt.formatTo(parsedDate4, "MMM dd, yyyy") : date4)
                            .append(" - ");
                        String endDate = scheduleRequest.getEndDate();
                        Date parsedEndDate = AppUtilsKt.toDate(endDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                        sb2.append(parsedEndDate != null ? AppUtilsKt.formatTo(parsedEndDate, "MMM dd, yyyy") : endDate);
                        titleView4.setText(sb2.toString());
                        CommonHelpers.setTextFromContext(
                                this.context,
                                R.string.change_time_date_range_string,
                                scheduleEntryViewHolder.subtitleView
                        );
                    }
                    break;
                case 2:
                    // Type 2 needs no query, since the date comes from the item itself.
                    String dayoffDate = calendarItem.getDate();
                    Date parsedDayoffDate = AppUtilsKt.toDate(dayoffDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    scheduleEntryViewHolder.titleView.setText(
                            parsedDayoffDate != null ? AppUtilsKt.formatTo(parsedDayoffDate, "MMM dd, yyyy") : dayoffDate
                    );
                    CommonHelpers.setTextFromContext(
                            this.context,
                            R.string.change_dayoff_permanently,
                            scheduleEntryViewHolder.subtitleView
                    );
                    break;
            }
            // Status codes 2 to 5 map to unsent, pending, approved and disapproved; every other
            // value, including 0 and 1, shows the fixed text Active.
            switch (calendarItem.getStatus()) {
                case 2:
                    scheduleEntryViewHolder.subSubtitleView.setText(this.context.getResources().getString(
                            R.string.request_unsent
                    ));
                    break;
                case 3:
                    scheduleEntryViewHolder.subSubtitleView.setText(this.context.getResources().getString(
                            R.string.request_pending
                    ));
                    break;
                case 4:
                    scheduleEntryViewHolder.subSubtitleView.setText(this.context.getResources().getString(
                            R.string.request_approved
                    ));
                    break;
                case 5:
                    scheduleEntryViewHolder.subSubtitleView.setText(this.context.getResources().getString(
                            R.string.request_disapproved
                    ));
                    break;
                default:
                    scheduleEntryViewHolder.subSubtitleView.setText("Active");
            }
            // A new listener is attached on each bind so the tap carries the item now shown in
            // this holder.
            scheduleEntryViewHolder.itemView.setOnClickListener(new ScheduleEntryClickListener(
                    this,
                    scheduleEntryViewHolder,
                    calendarItem
            ));
        }
    }

    /**
     * Holds the three text lines of a row, looked up once when the row view is inflated.
     */
    public class ScheduleEntryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public TextView subSubtitleView;

        public ScheduleEntryViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.tvCalendarEntryTitle);
            this.subtitleView = (TextView) view.findViewById(R.id.tvCalendarEntrySubtitle);
            this.subSubtitleView = (TextView) view.findViewById(R.id.tvCalendarEntrySubSubtitle);
        }
    }
}
