package app.timesheet.legend;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.timesheet.dialogs.OtReasonFragment;
import app.timesheet.rows.TimeSheetAdapter;

import com.peldato.pplus2.timesheet.fragment.TimeSheetMainFragment;

/**
 * Opens the timesheet colour legend dialog for a row of the timesheet adapter.
 */
public final class ColourLegendOpener implements TimeSheetAdapter.RowActionListener {
    public final TimeSheetMainFragment fragment;

    /**
     * @param fragment A reference to the {@link TimeSheetMainFragment} to be able to perform fragment-specific actions
     */
    public ColourLegendOpener(TimeSheetMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void showColourLegend(String date, long totalReportedMinutes, Long decimalHours) {
        Fragment fragment = this.fragment;
        if (fragment.isAdded()) {
            var colorLegendFragment = new OtReasonFragment();
            var additionData = new Bundle();
            additionData.putString("paramDate", date);
            additionData.putLong("paramOtHours", totalReportedMinutes);
            if (decimalHours != null) {
                additionData.putLong("paramOtAdjustedHours", decimalHours);
            }
            colorLegendFragment.setArguments(additionData);
            colorLegendFragment.show(fragment.getParentFragmentManager(), "TimeSheetColourLegend");
        }
    }
}
