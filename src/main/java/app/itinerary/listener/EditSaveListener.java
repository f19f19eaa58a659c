/*
 * Checks the edit form in order, store, then agenda, then start date, with a short Snackbar on the
 * first failure. When a loaded itinerary matches the form on agenda, store id, start date and
 * remarks, it reports no changes and stops; otherwise it asks for confirmation, and Yes runs
 * EditItineraryConfirmListener.
 */
package app.itinerary.listener;

import android.view.View;

import app.attendance.model.Itinerary;
import app.ui.AppUtilsKt;

import com.peldato.pplus2.itinerary.activity.EditItineraryActivity;
import com.peldato.pplus2.migrated.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.Date;

public final class EditSaveListener implements View.OnClickListener {

    public final EditItineraryActivity activity;

    public EditSaveListener(final EditItineraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        EditItineraryActivity activity = this.activity;

        if (activity.storeView.getText().equals(activity.getString(R.string.no_store_selected))) {

            Snackbar.make(activity.storeView, activity.getString(R.string.select_store_first), -1).show();

        } else if (activity.agendaView.getText() != null && !activity.agendaView.getText().toString().trim().isEmpty()) {

            // The start date is unset while its view still shows the set_date_from placeholder.
            if (activity.startDateView.getText().equals(activity.getString(R.string.set_date_from))) {

                Snackbar.make(activity.startDateView, activity.getString(R.string.declare_start_date), -1).show();

            } else {

                Itinerary itinerary = activity.itinerary;

                // With no loaded itinerary the no-change check is skipped and the confirmation
                // dialog always follows.
                if (itinerary != null) {

                    String selectedDate = activity.formattedDate;

                    if (itinerary.getAgenda().equals(activity.agendaView.getText()) && itinerary.getStoreId() == activity.storeId) {

                        String savedDate = itinerary.getStartDate();

                        // The form's yyyy-MM-dd date is reformatted to the stored timestamp
                        // pattern before comparing with the saved start date; if it does not
                        // parse, the raw string is compared instead.
                        Date parsed = app.util.AppUtilsKt.toDate(selectedDate, "yyyy-MM-dd");

                        if (savedDate.equals(parsed != null ? app.util.AppUtilsKt.formatTo(parsed, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") : selectedDate)) {

                            // Null saved remarks count as a change, so such an itinerary always
                            // reaches the confirmation dialog.
                            if (itinerary.getRemarks() != null && itinerary.getRemarks().equals(activity.remarksView.getText())) {

                                Snackbar.make(activity.startDateView, activity.getString(R.string.no_changes), -1).show();
                                return;
                            }
                        }
                    }
                }

                String content = activity.getString(R.string.alert_request_confirmation);

                androidx.appcompat.app.AlertDialog.Builder elseBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);

                elseBuilder.setTitle(R.string.alert_break_title);

                elseBuilder.setMessage(content);

                elseBuilder.setPositiveButton(activity.getString(R.string.yes), new EditItineraryConfirmListener(activity));
                // A null listener makes Cancel just dismiss the dialog.
                elseBuilder.setNegativeButton(activity.getString(R.string.cancel), null);

                AppUtilsKt.showDialogSafely(activity, elseBuilder.create());
            }
        } else {
            Snackbar.make(activity.agendaView, activity.getString(R.string.enter_agenda), -1).show();
        }
    }
}
