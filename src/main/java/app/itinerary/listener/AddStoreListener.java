/*
 * Opens SelectStoreActivity for a result, with its showSchedule extra false.
 */
package app.itinerary.listener;

import android.content.Intent;
import android.view.View;

import com.peldato.pplus2.attendance.activity.SelectStoreActivity;
import com.peldato.pplus2.itinerary.activity.AddItineraryActivity;

public final class AddStoreListener implements View.OnClickListener {

    public final AddItineraryActivity activity;

    public AddStoreListener(final AddItineraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        AddItineraryActivity activity = this.activity;

        Intent intent = new Intent(activity, SelectStoreActivity.class).putExtra("showSchedule", false);

        // The result comes back to AddItineraryActivity under request code 100, so its result
        // handling must check for that number.
        activity.startActivityForResult(intent, 100);
    }
}
