/*
 * Binds one day per row of a timesheet list: the date, a one-letter day type, and regular,
 * overtime, night-differential and actual durations. Each duration is formatted by
 * formatSecondsAsHoursMinutes. ListAdapter diffs rows with DaySegment.DIFF_CALLBACK. Each bind of
 * a non-null entry sets every text, colour and click listener, so a recycled holder keeps nothing
 * from its previous row. Rows with overtime forward clicks to the listener, cast to
 * TimeSheetMainFragment.
 */
package app.timesheet.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppUtilsKt;
import app.cache.model.DaySegment;

import com.peldato.pplus2.migrated.R;

import java.util.Date;

import androidx.recyclerview.widget.ListAdapter;

public class TimeSheetAdapter extends ListAdapter<DaySegment, TimeSheetAdapter.TimeSheetViewHolder> {
	/**
	 * Used to resolve the background and overtime text colours while binding.
	 */
	public Context context;
	public TimeSheetAdapter.RowActionListener listener;

	/**
	 * listener must be a TimeSheetMainFragment, because the row click listeners cast it and throw
	 * ClassCastException otherwise.
	 */
	public TimeSheetAdapter(Context context, final RowActionListener listener) {
		super(DaySegment.DIFF_CALLBACK);
		this.context = context;
		this.listener = listener;
	}

	// Row clicks are delivered by casting the listener to TimeSheetMainFragment
	public interface RowActionListener {
		void showColourLegend(String date, long totalReportedMinutes, Long decimalHours);
	}

	/**
	 * attachToRoot is false because the RecyclerView adds the row view itself.
	 */
	@Override
	public TimeSheetAdapter.TimeSheetViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
		final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_timesheet_row, viewGroup, false);
		return new TimeSheetAdapter.TimeSheetViewHolder(view);
    }

	@Override
	public void onBindViewHolder(TimeSheetViewHolder holder, int position) {

		DaySegment entry = getCurrentList().get(position);

		if (entry != null) {
			// Show the date as day of month and weekday; keep the raw value if it cannot be parsed
			String time = entry.getDate();
			Date parsedDate = app.util.AppUtilsKt.toDate(time, "yyyy-MM-dd");
			holder.date.setText((parsedDate != null ? app.util.AppUtilsKt.formatTo(parsedDate, "dd EEE") : time).toUpperCase());
			// Zero or negative durations leave the cell blank rather than showing a zero time.
			if (entry.getRegularHours() > 0)
				holder.regularHours.setText(AppUtilsKt.formatSecondsAsHoursMinutes(entry.getRegularHours()));
			else
				holder.regularHours.setText("");

			// A non-null adjusted value is shown even when it is zero, and its click passes that
			// value on. Otherwise positive raw overtime is shown, and its click passes null for
			// the adjusted hours.
			if (entry.getAdjustedOvertimeHours() != null) {
				holder.overtimeHours.setText(AppUtilsKt.formatSecondsAsHoursMinutes(entry.getAdjustedOvertimeHours()));
				holder.itemView.setOnClickListener(new OvertimeClickListener(this, entry));
			}
			else if (entry.getOvertimeHours() > 0) {
				holder.overtimeHours.setText(AppUtilsKt.formatSecondsAsHoursMinutes(entry.getOvertimeHours()));
				holder.itemView.setOnClickListener(new RegularHoursClickListener(this, entry));
			}
			else {
				holder.overtimeHours.setText("");
				// Clearing the listener stops a recycled holder from keeping the click of an
				// earlier row that had overtime.
				holder.itemView.setOnClickListener(null);
			}

			// Both night-differential parts are added into one cell, e.g. 3600 + 1800 gives 5400
			// before formatting; a sum of zero or less leaves it blank.
			if (entry.getNightDiffHours() + entry.getNightDiffOvertimeHours() > 0)
				holder.nightDiffHours.setText(AppUtilsKt.formatSecondsAsHoursMinutes(entry.getNightDiffHours() + entry.getNightDiffOvertimeHours()));
			else
				holder.nightDiffHours.setText("");

			if (entry.getActualHours() > 0)
				holder.actualHours.setText(AppUtilsKt.formatSecondsAsHoursMinutes(entry.getActualHours()));
			else
				holder.actualHours.setText("");

			// Codes 0 to 3 map to R, H, D and L on white, yellow, grey and blue backgrounds; any
			// other code shows A on red.
			switch (entry.getDayType()) {
				case 0:
					holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.md_white_1000));
					holder.type.setText("R");
					break;
				case 1:
					holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.md_yellow_50));
					holder.type.setText("H");
					break;
				case 2:
					holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.md_grey_200));
					holder.type.setText("D");
					break;
				case 3:
					holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.md_blue_50));
					holder.type.setText("L");
					break;
				default:
					holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.md_red_500));
					holder.type.setText("A");
			}

			// Set even when the overtime cell is blank: status 1 is green, 2 is red, and anything
			// else uses the disabled text colour.
			switch (entry.getOvertimeStatus()) {
				case 1:
					holder.overtimeHours.setTextColor(context.getResources().getColor(R.color.md_green_600));
					break;
				case 2:
					holder.overtimeHours.setTextColor(context.getResources().getColor(R.color.md_red_600));
					break;
				default:
					holder.overtimeHours.setTextColor(context.getResources().getColor(R.color.colorDisabledText));
			}
		}
	}

	/**
	 * Looks up the six row views once per holder so each bind reuses them instead of searching the
	 * layout again.
	 */
	public class TimeSheetViewHolder extends RecyclerView.ViewHolder {
		public TextView date;
		public TextView type;
		public TextView regularHours;
		public TextView overtimeHours;
		public TextView nightDiffHours;
		public TextView actualHours;

		public TimeSheetViewHolder(View view) {
			super(view);
			date = view.findViewById(R.id.tvTimeSheetRowDate);
			type = view.findViewById(R.id.tvTimeSheetRowType);
			regularHours = view.findViewById(R.id.tvTimeSheetRowReg);
			overtimeHours = view.findViewById(R.id.tvTimeSheetRowOT);
			nightDiffHours = view.findViewById(R.id.tvTimeSheetRowND);
			actualHours = view.findViewById(R.id.tvTimeSheetRowActual);
		}
	}
}
