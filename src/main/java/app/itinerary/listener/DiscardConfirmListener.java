/*
 * Dialog button handler that finishes AddItineraryActivity, leaving the add screen without saving;
 * which button was pressed is not read, so any button it is set on closes the screen.
 */
package app.itinerary.listener;

import android.content.DialogInterface;

import com.peldato.pplus2.itinerary.activity.AddItineraryActivity;

public final class DiscardConfirmListener implements DialogInterface.OnClickListener {

    public final AddItineraryActivity activity;

    public DiscardConfirmListener(final AddItineraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        AddItineraryActivity activity = this.activity;

        activity.finish();
    }
}
