/*
 * Starts EditItineraryActivity for the itinerary shown by ViewItineraryActivity, passing its id as
 * the "paramId" extra.
 */
package app.itinerary.listener;

import android.content.Intent;
import android.view.View;

import com.peldato.pplus2.itinerary.activity.EditItineraryActivity;
import com.peldato.pplus2.itinerary.activity.ViewItineraryActivity;

public final class EditItineraryClickListener implements View.OnClickListener {

    public final ViewItineraryActivity activity;

    public EditItineraryClickListener(final ViewItineraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        ViewItineraryActivity activity = this.activity;

        Intent intent = new Intent(activity, EditItineraryActivity.class).putExtra("paramId", activity.itineraryId);

        // The activity is started without a request code, so no result comes back to the viewing
        // screen.
        activity.startActivity(intent);
    }
}
