/*
 * Confirms an itinerary edit. The edit is saved unless another itinerary already exists for the
 * chosen store and date.
 */
package app.itinerary.listener;

import android.content.DialogInterface;

import app.util.AppUtilsKt;

import com.peldato.pplus2.itinerary.activity.EditItineraryActivity;
import com.peldato.pplus2.migrated.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.Date;

public final class EditItineraryConfirmListener implements DialogInterface.OnClickListener {

    public final EditItineraryActivity activity;

    public EditItineraryConfirmListener(final EditItineraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        EditItineraryActivity activity = this.activity;

        // If neither the store nor the date changed, the row would match itself in the duplicate
        // check, so it is saved directly.
        if (activity.storeId == activity.itinerary.getStoreId()) {

            String savedDate = activity.itinerary.getStartDate();

            Date parsed = AppUtilsKt.toDate(savedDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

            // The stored start date is reformatted as yyyy-MM-dd, or kept whole if it fails to
            // parse, and then compared with the trimmed chosen date.
            if ((parsed != null ? AppUtilsKt.formatTo(parsed, "yyyy-MM-dd") : savedDate).equals(activity.formattedDate.trim())) {

                activity.saveChanges();
                return;
            }
        }

        if (!activity.db.itineraryDao().hasItinerary(activity.storeId, activity.formattedDate)) {

            activity.saveChanges();

        } else {

            // -1 is Snackbar.LENGTH_SHORT; nothing is saved on this path.
            Snackbar.make(activity.storeView, activity.getString(R.string.has_itinerary), -1).show();
        }
    }
}
