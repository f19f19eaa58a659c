/*
 * Opens SelectStoreActivity for a result with showSchedule false; the result comes back to
 * EditItineraryActivity under request code 100, which its result handling must match.
 */
package app.itinerary.listener;

import android.content.Intent;
import android.view.View;

import com.peldato.pplus2.attendance.activity.SelectStoreActivity;
import com.peldato.pplus2.itinerary.activity.EditItineraryActivity;

public final class EditStoreListener implements View.OnClickListener {

    public final EditItineraryActivity activity;

    public EditStoreListener(final EditItineraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        EditItineraryActivity activity = this.activity;

        Intent intent = new Intent(activity, SelectStoreActivity.class).putExtra("showSchedule", false);

        activity.startActivityForResult(intent, 100);
    }
}
