package app.cache.model;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/** A day of the schedule calendar: a schedule, day off or request on that date. */
public class CalendarItem {
    /** Rows are the same item when their ids match, and unchanged when every field does. */
    public static final DiffUtil.ItemCallback<CalendarItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<CalendarItem>() {
        @Override
        public boolean areItemsTheSame(CalendarItem oldItem, CalendarItem newItem) {
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(CalendarItem oldItem, CalendarItem newItem) {
            return oldItem.id == newItem.id && oldItem.type == newItem.type && oldItem.status == newItem.status
                    && Objects.equals(oldItem.date, newItem.date);
        }
    };

    private long id;
    private String date;
    private int type;
    private int status;

    public CalendarItem() {
    }

    public CalendarItem(long id, String date, int type, int status) {
        this.id = id;
        this.date = date;
        this.type = type;
        this.status = status;
    }

    public long getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }
}
