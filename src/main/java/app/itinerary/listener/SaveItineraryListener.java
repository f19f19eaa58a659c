/*
 * Saves a new itinerary for the chosen store and date after a duplicate check, then confirms it in
 * a dialog and starts a sync. If the store already has an itinerary on that date, only a short
 * snackbar is shown and nothing is written.
 */
package app.itinerary.listener;

import android.content.DialogInterface;

import app.attendance.model.Itinerary;
import app.db.util.CommonHelpers;
import app.ui.AppUtilsKt;

import com.peldato.pplus2.itinerary.activity.AddItineraryActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sync.SyncServiceV2;
import com.google.android.material.snackbar.Snackbar;

import java.util.Date;

public final class SaveItineraryListener implements DialogInterface.OnClickListener {

    public final AddItineraryActivity activity;

    public SaveItineraryListener(final AddItineraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialo, int which) {

        AddItineraryActivity activity = this.activity;

        // selectedDate still carries the trailing space that the date listeners append, and it is
        // passed to the DAO as it stands.
        boolean itineraryCheck = activity.db.itineraryDao()
                .hasItinerary(activity.storeId, activity.selectedDate);

        if (itineraryCheck) {

            Snackbar.make(activity.storeView, activity.getString(R.string.has_itinerary), -1).show();

        } else {

            String selectedDate = activity.selectedDate;

            Date parsed = CommonHelpers.parseDateChecked(
                    selectedDate, "time",
                    "yyyy-MM-dd", "from", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    "to", selectedDate, "yyyy-MM-dd"
            );

            // The date is stored reformatted with the timestamp pattern. If the helper returns
            // null, the raw selectedDate string is stored instead.
            String formattedDate = parsed != null ? app.util.AppUtilsKt.formatTo(parsed, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") : selectedDate;

            // The two trailing timestamps come from separate now() calls, formatted with the same
            // pattern as the start date.
            Itinerary itinerary = new Itinerary(
                    0L, 0L, activity.storeId,
                    activity.agendaView.getText(), formattedDate, null,
                    activity.remarksView.getText(), "", 1,
                    activity.dateHelper.now().format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                    activity.dateHelper.now().format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), 1
            );

            activity.db.itineraryDao().insert(itinerary);

            String message = activity.getString(R.string.successfully_added_the_itinerary);

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);

            builder.setTitle(R.string.saved);

            builder.setMessage(message);

            // Clicking OK ends the activity with RESULT_OK through SetResultFinishListener.
            builder.setPositiveButton(android.R.string.ok, new SetResultFinishListener(activity));

            AppUtilsKt.showDialogSafely(activity, builder.create());

            // The insert above has already run by the time the sync is requested.
            SyncServiceV2.Companion.startSync(activity, false);
        }
    }
}
