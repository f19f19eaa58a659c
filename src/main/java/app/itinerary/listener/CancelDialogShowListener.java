/*
 * Waits until the cancel AlertDialog is on screen, then attaches a CancelItineraryClickListener2
 * to its positive button, passing along the activity, reason spinner, reason text field and the
 * dialog itself. The wiring happens in onShow because the positive button from getButton exists
 * only after the dialog has been shown. Setting a click listener directly on that button replaces
 * the dialog's default click-and-dismiss behaviour, so the dialog stays open when validation
 * fails.
 */
package app.itinerary.listener;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.peldato.pplus2.itinerary.activity.ViewItineraryActivity;

/**
 * Runs when the dialog shows and installs the cancel handler on the button returned by
 * dialog.getButton(DialogInterface.BUTTON_POSITIVE).
 */
public final class CancelDialogShowListener implements DialogInterface.OnShowListener {
    public final ViewItineraryActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final Spinner spinner;
    public final EditText reasonField;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        ViewItineraryActivity viewActivity = this.activity;
        androidx.appcompat.app.AlertDialog dialog = this.dialog;
        Spinner spinner = this.spinner;
        EditText reasonField = this.reasonField;
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new CancelItineraryClickListener2(viewActivity,spinner,reasonField,dialog));
    }

    public CancelDialogShowListener(ViewItineraryActivity viewItineraryActivity, androidx.appcompat.app.AlertDialog alertDialog, Spinner spinner, EditText editText) {
        activity = viewItineraryActivity;
        dialog = alertDialog;
        this.spinner = spinner;
        reasonField = editText;
    }
}
