/*
 * Click handler for the OK button of the confirmation built by CancelItineraryClickListener2.
 * Clicking it calls onBackPressed on the held ViewItineraryActivity, so the user leaves the
 * itinerary screen once the cancellation succeeds.
 */
package app.itinerary.listener;

import android.content.DialogInterface;

import com.peldato.pplus2.itinerary.activity.ViewItineraryActivity;

public final class CancelDialogOkListener implements android.content.DialogInterface.OnClickListener {
    public final ViewItineraryActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.onBackPressed();
    }

    public CancelDialogOkListener(ViewItineraryActivity viewItineraryActivity) {
        activity = viewItineraryActivity;
    }
}
