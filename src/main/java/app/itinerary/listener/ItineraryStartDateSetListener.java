/*
 * Receives the date picked when no date has been chosen yet, which is when
 * ItineraryDatePickerOpener selects this listener. It saves the date on the activity as
 * zero-padded yyyy-MM-dd plus a trailing space. That non-null value makes the next opening use
 * ItineraryEndDateSetListener. A human-readable MMM dd, yyyy form of the date then goes into the
 * DetailView.
 */
package app.itinerary.listener;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.db.util.CommonHelpers;
import app.util.AppUtilsKt;

import com.peldato.pplus2.itinerary.activity.EditItineraryActivity;
import com.peldato.pplus2.view.DetailView;

import java.util.Date;
import java.util.Locale;

public final class ItineraryStartDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final EditItineraryActivity activity;
    public final DetailView dateView;

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        EditItineraryActivity activity = this.activity;
        DetailView dateView = this.dateView;
        // month + 1 turns DatePicker's zero-based month into a calendar month, so index 11 is
        // written as 12.
        activity.formattedDate = String.format(Locale.getDefault(), "%04d-%02d-%02d ", Integer.valueOf(year), Integer.valueOf(month + 1), Integer.valueOf(day));
        String.format(Locale.getDefault(), "%04d-%02d-%02d ", Integer.valueOf(year), Integer.valueOf(month + 1), Integer.valueOf(day));
        String formattedDate = activity.formattedDate;

        String displayDate;
        Date dateObj = CommonHelpers.parseDateChecked(formattedDate, "time", "yyyy-MM-dd",
                "from", "MMM dd, yyyy",
                "to", formattedDate, "yyyy-MM-dd");
        // When parsing yields no Date, the stored yyyy-MM-dd text is displayed as it is.
        if (dateObj != null)
            displayDate = AppUtilsKt.formatTo(dateObj, "MMM dd, yyyy");
        else displayDate = formattedDate;

        dateView.setText(displayDate);
    }

    public ItineraryStartDateSetListener(EditItineraryActivity activity, DetailView detailView) {
        this.activity = activity;
        this.dateView = detailView;
    }
}
