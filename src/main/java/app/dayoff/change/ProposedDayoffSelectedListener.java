/*
 * Checks the proposed day-off spinner on each selection change. The choice is rejected if it
 * matches any unavailable day or the current day off, and the activity's proposed-day error is
 * shown. Otherwise that error is hidden and cleared.
 */
package app.dayoff.change;

import android.view.View;
import android.widget.AdapterView;

import app.db.util.CommonHelpers;

import com.peldato.pplus2.dayoff.activity.ChangeDayoffActivity;
import com.peldato.pplus2.migrated.R;

import java.util.List;

public class ProposedDayoffSelectedListener implements AdapterView.OnItemSelectedListener {

    public final ChangeDayoffActivity activity;

    public ProposedDayoffSelectedListener(ChangeDayoffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        List<String> proposedDayoffs = activity.db.dayoffDao().getUnavailableDays();
        // Unlike the original-day check, the result is kept in the activity's shared isActive
        // field. That field is reset to true on every selection, before any rule is checked.
        activity.isActive = true;

        for (String dayoff : proposedDayoffs) {
            if (CommonHelpers.isSpinnerSelection(activity.proposedSpinner, dayoff)) {
                activity.proposedDayoffError.setVisibility(View.VISIBLE);
                activity.proposedDayoffError.setText(activity.getString(R.string.selection_error));
                activity.isActive = false;
            }
        }
        // This second rule is checked after the loop: proposing the day already held as the day
        // off is also an error, with the same message.
        if (activity.proposedSpinner.getSelectedItem().toString().equals(activity.db.dayoffDao().getCurrentDayoff())) {
            activity.proposedDayoffError.setVisibility(View.VISIBLE);
            activity.proposedDayoffError.setText(activity.getString(R.string.selection_error));
            activity.isActive = false;
        }

        if (activity.isActive) {
            activity.proposedDayoffError.setVisibility(View.GONE);
            activity.proposedDayoffError.setText("");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
