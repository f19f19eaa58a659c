/*
 * Click handler for a timesheet row with adjusted overtime. It forwards the row's date, overtime
 * and adjusted overtime to onRowClicked on the adapter's listener, cast to TimeSheetMainFragment.
 */
package app.timesheet.rows;

import android.view.View;

import com.peldato.pplus2.timesheet.fragment.TimeSheetMainFragment;
import app.cache.model.DaySegment;

public final class OvertimeClickListener implements View.OnClickListener {
    public final TimeSheetAdapter adapter;
    public final DaySegment row;

    public OvertimeClickListener(TimeSheetAdapter adapter, DaySegment row) {
        this.adapter = adapter;
        this.row = row;
    }

    /**
     * The cast throws ClassCastException if the adapter holds any other kind of RowActionListener.
     */
    @Override
    public final void onClick(View view) {
        ((TimeSheetMainFragment) this.adapter.listener).onRowClicked(row.getDate(), row.getOvertimeHours(), row.getAdjustedOvertimeHours());
    }
}
