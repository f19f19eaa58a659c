/*
 * Closes the details screen when its dialog button is pressed. Which button fired is not checked,
 * so any button this listener is attached to finishes the activity.
 */
package app.ui.activitydetails;

import android.content.DialogInterface;

import com.peldato.pplus2.activities.activity.SetActivityDetailsActivity;

public final class ResetDialogListener implements DialogInterface.OnClickListener {
    public final SetActivityDetailsActivity activity;

    public ResetDialogListener(SetActivityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
