/*
 * Checks the original day-off spinner each time its selection changes. If the chosen label matches
 * any day that already has a pending request, the activity's original-day error view is shown;
 * otherwise that view is hidden and cleared.
 */
package app.dayoff.change;

import android.view.View;
import android.widget.AdapterView;

import app.db.util.CommonHelpers;

import com.peldato.pplus2.dayoff.activity.ChangeDayoffActivity;
import com.peldato.pplus2.migrated.R;

public class CurrentDayoffSelectedListener implements AdapterView.OnItemSelectedListener {

    public final ChangeDayoffActivity activity;

    public CurrentDayoffSelectedListener(ChangeDayoffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // This local flag stays true only if no pending day matched. Several matches just write
        // the same error again.
        boolean isActive = true;

        for (String dayoff : activity.db.dayoffDao().getPendingDays()) {
            if (CommonHelpers.isSpinnerSelection(activity.originalSpinner, dayoff)) {
                activity.originalDayoffError.setVisibility(View.VISIBLE);
                activity.originalDayoffError.setText(activity.getString(R.string.selection_pending_error));
                isActive = false;
            }
        }

        // The error is hidden only here, after the loop, so a match found earlier in the loop is
        // not undone.
        if (isActive) {
            activity.originalDayoffError.setVisibility(View.GONE);
            activity.originalDayoffError.setText("");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
