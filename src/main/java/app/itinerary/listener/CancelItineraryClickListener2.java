/*
 * Validates the chosen cancellation reason, writes the cancellation to the local database, then
 * confirms to the user and starts a sync. CancelDialogShowListener installs it as the positive
 * button's handler. It dismisses the cancel dialog itself, and only after a successful write. On
 * either validation failure it shows a toast and leaves the dialog open so the user can correct
 * the choice.
 */
package app.itinerary.listener;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import app.db.util.CommonHelpers;
import app.ui.AppUtilsKt;

import com.peldato.pplus2.itinerary.activity.ViewItineraryActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sync.SyncServiceV2;

public final class CancelItineraryClickListener2 implements View.OnClickListener {
    public final ViewItineraryActivity activity;
    public final Spinner spinner;
    public final EditText reasonField;
    public final androidx.appcompat.app.AlertDialog dialog;

    @Override
    public final void onClick(View view) {

        ViewItineraryActivity viewItineraryActivity = activity;
        Spinner spinner1 = spinner;
        EditText reasonField1 = reasonField;
        androidx.appcompat.app.AlertDialog cancelDialog = dialog;

        // getSelectedItem is null when the spinner has no entries at all, which gets its own
        // message, separate from the placeholder case below.
        if (spinner1.getSelectedItem() != null) {
            // The placeholder entry "Select reason" counts as no choice, even though an item is
            // selected.
            if (CommonHelpers.isSpinnerSelection(spinner1, "Select reason")) {
                AppUtilsKt.showShortToast(viewItineraryActivity, "Please select reason");
            } else {
                // The Z in this pattern is quoted literal text, so it is appended as a character
                // rather than produced by a time-zone conversion.
                String dateString = viewItineraryActivity.clock.currentDate().format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                // Maps the selected spinner entry to the reason id stored with the cancellation,
                // looked up through the reason DAO.
                long longValue = CommonHelpers.lookupSpinnerValue(spinner1, viewItineraryActivity.database.reasonDao(), 7);

                viewItineraryActivity.database.itineraryDao().cancelItinerary(viewItineraryActivity.itinerary.getId(), longValue, reasonField1.getText().toString(), dateString);

                // The dialog is dismissed only after the database call returns, so a failing write
                // leaves it open.
                cancelDialog.dismiss();

                String msg = viewItineraryActivity.getString(R.string.successfully_canceled_the_itinerary);

                androidx.appcompat.app.AlertDialog.Builder alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(viewItineraryActivity);
                alertBuilder.setTitle(R.string.cancelled);
                alertBuilder.setMessage(msg);

                alertBuilder.setPositiveButton(android.R.string.ok,new CancelDialogOkListener(viewItineraryActivity));
                androidx.appcompat.app.AlertDialog alertDialog = alertBuilder.create();
                AppUtilsKt.showDialogSafely(viewItineraryActivity, alertDialog);
                // Started after the local write, so this sync run already sees the cancelled
                // itinerary.
                SyncServiceV2.Companion.startSync(viewItineraryActivity, false);
            }
        } else {
            AppUtilsKt.showShortToast(viewItineraryActivity,viewItineraryActivity.getResources().getString(R.string.no_itinerary_cancellation_reason));
        }

    }

    public CancelItineraryClickListener2(ViewItineraryActivity viewItineraryActivity, Spinner spinner, EditText editText, androidx.appcompat.app.AlertDialog cancelDialog) {
        activity = viewItineraryActivity;
        this.spinner = spinner;
        this.reasonField = editText;
        this.dialog = cancelDialog;
    }
}
