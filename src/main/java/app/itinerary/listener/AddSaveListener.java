/*
 * Checks the add form in order, store first, then agenda, then date, and shows a short Snackbar on
 * the first view that fails; only when all pass does it ask for confirmation, with Yes handled by
 * SaveItineraryListener and Cancel by the shared CancelDialogListener.
 */
package app.itinerary.listener;

import android.view.View;

import app.ui.AppUtilsKt;

import com.peldato.pplus2.itinerary.activity.AddItineraryActivity;
import com.peldato.pplus2.migrated.R;
import com.google.android.material.snackbar.Snackbar;

public final class AddSaveListener implements View.OnClickListener {

    public final AddItineraryActivity activity;

    public AddSaveListener(final AddItineraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        AddItineraryActivity activity = this.activity;

        // The keyboard goes first so it does not cover the Snackbar or dialog.
        AppUtilsKt.hideKeyboard(activity.startDateView);

        // The store view still showing its placeholder text means no store has been picked.
        if (activity.storeView.getText().equals(activity.getString(R.string.no_store_selected))) {

            Snackbar.make(activity.storeView, activity.getString(R.string.select_store_first), -1).show();

        } else if (!activity.agendaView.getText().trim().equals("") && activity.agendaView.getText() != null) {

            // A date counts as set only when selectedDate is present and the date view no longer
            // shows its set_date placeholder.
            if (activity.selectedDate != null && !activity.startDateView.getText().equals(activity.getString(R.string.set_date))) {

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);

                builder.setTitle(R.string.alert_break_title);
                builder.setMessage(R.string.would_you_like_to_save_itinerary);
                builder.setPositiveButton(activity.getString(R.string.yes), new SaveItineraryListener(activity));
                builder.setNegativeButton(activity.getString(R.string.cancel), CancelDialogListener.instance);

                AppUtilsKt.showDialogSafely(activity, builder.create());

            } else {
                Snackbar.make(activity.startDateView, activity.getString(R.string.declare_start_date), -1).show();
            }
        } else {
            Snackbar.make(activity.agendaView, activity.getString(R.string.enter_agenda), -1).show();
        }
    }
}
