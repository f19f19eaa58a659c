/*
 * Click handler that TimeSheetAdapter attaches to rows with positive overtime and no adjusted
 * value. It forwards the date and overtime hours to TimeSheetMainFragment.onRowClicked, passing
 * null for the adjusted hours.
 */
package app.timesheet.rows;

import android.view.View;

import com.peldato.pplus2.timesheet.fragment.TimeSheetMainFragment;
import app.cache.model.DaySegment;

public final class RegularHoursClickListener implements View.OnClickListener {
    public final TimeSheetAdapter adapter;
    public final DaySegment row;

    public RegularHoursClickListener(TimeSheetAdapter adapter, DaySegment row) {
        this.adapter = adapter;
        this.row = row;
    }

    /**
     * Uses the same cast as OvertimeClickListener, so the adapter's listener must be a
     * TimeSheetMainFragment.
     */
    @Override
    public final void onClick(View view) {
        ((TimeSheetMainFragment) this.adapter.listener).onRowClicked(row.getDate(), row.getOvertimeHours(), null);
    }
}
