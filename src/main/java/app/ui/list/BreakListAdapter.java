/*
 * Shows each AttendanceBreak in items as an item_break_detail row: the start time, optional
 * remarks and reasons, and, once the break has ended, the end time and duration. Stored times in
 * the pattern with 'T' and milliseconds are reformatted to a 12-hour clock. Reason ids are turned
 * into labels through the attendance DAO on every bind. The context used for string lookups is
 * captured in onCreateViewHolder, which RecyclerView calls before it binds the holder that call
 * created.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.migrated.R;

import app.attendance.model.AttendanceBreak;
import app.ui.AppUtilsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BreakListAdapter extends RecyclerView.Adapter {
    /**
     * The list starts empty, so getItemCount returns 0 until it is filled.
     */
    public List<AttendanceBreak> items;
    public PplusDb db;
    /**
     * This stays null until the first onCreateViewHolder; onBindViewHolder reads it only in the
     * short-duration branch.
     */
    public Context context;

    public BreakListAdapter(PplusDb db) {
        this.db = db;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BreakViewHolder vh = (BreakViewHolder) holder;
        AttendanceBreak record = items.get(position);
        if (record != null) {
            // times that cannot be parsed are shown as stored
            String startTime = record.getStartTime();
            Date startDate = app.util.AppUtilsKt.toDate(startTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            // For example, a stored time of 13:05:09.250 shows as 01:05:09 PM in an English
            // locale.
            vh.startTime.setText(startDate != null ? app.util.AppUtilsKt.formatTo(startDate, "hh:mm:ss aa") : startTime);

            // Only a non-null, empty comment hides the start remark row; null or any text leaves
            // it shown.
            if (record.getStartComments() != null && record.getStartComments().isEmpty()) {
                vh.startRemarkContainer.setVisibility(View.GONE);
            } else {
                vh.startRemarks.setText(record.getStartComments());
                vh.startRemarkContainer.setVisibility(View.VISIBLE);
            }

            // The end time text is set only once the break has ended; the open case hides the end
            // section further down.
            if (record.getEndTime() != null) {
                String endTime = record.getEndTime();
                Date endDate = app.util.AppUtilsKt.toDate(endTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                vh.endTime.setText(endDate != null ? app.util.AppUtilsKt.formatTo(endDate, "hh:mm:ss aa") : endTime);
            }

            // The end remarks follow the same rule as the start remarks: only a non-null, empty
            // value hides the row.
            if (record.getEndComments() != null && record.getEndComments().isEmpty()) {
                vh.endRemarkContainer.setVisibility(View.GONE);
            } else {
                vh.endRemarks.setText(record.getEndComments());
                vh.endRemarkContainer.setVisibility(View.VISIBLE);
            }

            // A reason id of 0 or below hides the reason row; a positive id is looked up with
            // argument 3, as in both break save listeners.
            if (record.getStartBreakReason() > 0) {
                vh.startReasonContainer.setVisibility(View.VISIBLE);
                vh.startReason.setText(db.attendanceDao().getLabel(record.getStartBreakReason(), 3));
            } else {
                vh.startReasonContainer.setVisibility(View.GONE);
            }

            if (record.getEndBreakReason() > 0) {
                vh.endReasonContainer.setVisibility(View.VISIBLE);
                vh.endReason.setText(db.attendanceDao().getLabel(record.getEndBreakReason(), 3));
            } else {
                vh.endReasonContainer.setVisibility(View.GONE);
            }

            // An open break, one with a null end time, hides the whole end section.
            if (record.getEndTime() != null) {
                vh.endContainer.setVisibility(View.VISIBLE);

                // For example, 90 000 ms is above 60 000 and shows the formatted elapsed time,
                // while 30 000 ms shows less_than_a_minute. A value below 1, such as 0 for equal
                // times, replaces that text with formatElapsedTime using the pattern without 'T'
                // and milliseconds.
                long diff = AppUtilsKt.timeDifferenceMillis("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", record.getStartTime(), record.getEndTime());
                // Exactly 60 000 ms is not greater than 60 000, so a break of one minute still
                // reads as less than a minute.
                if (diff > 60_000) {
                    vh.duration.setText(AppUtilsKt.formatElapsedTime("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", record.getStartTime(), record.getEndTime()));
                } else {
                    vh.duration.setText(context.getString(R.string.less_than_a_minute));
                    if (diff < 1) {
                        vh.duration.setText(AppUtilsKt.formatElapsedTime("yyyy-MM-dd HH:mm:ss", record.getStartTime(), record.getEndTime()));
                    }
                }

            } else {
                vh.endContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_break_detail, parent, false);
        // The context is captured here because binding needs it for the less_than_a_minute string;
        // each created holder overwrites it with its parent's context.
        context = parent.getContext();
        return new BreakViewHolder(v);
    }

    /**
     * Looks up the row's views once, so each bind only sets text and visibility.
     */
    public class BreakViewHolder extends RecyclerView.ViewHolder {
        public TextView startTime;
        public TextView endTime;
        public TextView startRemarks;
        public TextView endRemarks;
        public TextView duration;
        public LinearLayout startRemarkContainer;
        public LinearLayout endRemarkContainer;
        public LinearLayout startReasonContainer;
        public LinearLayout endReasonContainer;
        public TextView startReason;
        public TextView endReason;
        public LinearLayout endContainer;

        public BreakViewHolder(View itemView) {
            super(itemView);
            startTime = itemView.findViewById(R.id.tvBreakStart);
            startRemarks = itemView.findViewById(R.id.tvBreakStartRemarks);
            endTime = itemView.findViewById(R.id.tvBreakEnd);
            endRemarks = itemView.findViewById(R.id.tvBreakEndRemarks);
            duration = itemView.findViewById(R.id.tvBreakDuration);
            startRemarkContainer = itemView.findViewById(R.id.llBreakStartRemarkContainer);
            endRemarkContainer = itemView.findViewById(R.id.llBreakEndRemarkContainer);
            startReasonContainer = itemView.findViewById(R.id.llBreakStartReasonContainer);
            endReasonContainer = itemView.findViewById(R.id.llBreakEndReasonContainer);
            startReason = itemView.findViewById(R.id.tvBreakStartReason);
            endReason = itemView.findViewById(R.id.tvBreakEndReason);
            endContainer = itemView.findViewById(R.id.llBreakEnd);
        }
    }
}
