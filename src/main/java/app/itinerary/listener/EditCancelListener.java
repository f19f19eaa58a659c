/*
 * Click handler that leaves the discard decision to EditItineraryActivity.showDiscardDialog
 * instead of closing the edit screen directly.
 */
package app.itinerary.listener;

import android.view.View;

import com.peldato.pplus2.itinerary.activity.EditItineraryActivity;

public final class EditCancelListener implements View.OnClickListener {

    public final EditItineraryActivity activity;

    public EditCancelListener(final EditItineraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.showDiscardDialog();
    }
}
