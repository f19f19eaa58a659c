/*
 * Ends AddItineraryActivity when the button on its success dialog is clicked, reporting the save
 * to the caller.
 */
package app.itinerary.listener;

import android.app.Activity;
import android.content.DialogInterface;

import com.peldato.pplus2.itinerary.activity.AddItineraryActivity;

public final class SetResultFinishListener implements DialogInterface.OnClickListener {

    public final AddItineraryActivity activity;

    public SetResultFinishListener(final AddItineraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        AddItineraryActivity activity = this.activity;

        // RESULT_OK tells the caller that an itinerary was saved.
        activity.setResult(Activity.RESULT_OK);
        // setResult must come before finish for the result to reach the caller.
        activity.finish();
    }
}
