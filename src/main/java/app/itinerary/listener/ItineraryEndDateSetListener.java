/*
 * Handles a picked date by storing it on the activity as yyyy-MM-dd followed by a trailing space,
 * then shows it in the given DetailView. DatePicker reports months from zero, hence month + 1. The
 * stored text is parsed and reformatted as MMM dd, yyyy for display. If parseDateChecked returns
 * null, the raw stored text is shown instead.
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

public final class ItineraryEndDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final EditItineraryActivity activity;
    public final DetailView dateView;

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        EditItineraryActivity activity = this.activity;
        DetailView dateView = this.dateView;

        // Example: month index 0 and day 7 produce the text -01-07 after the four-digit year, then
        // the trailing space.
        activity.formattedDate = String.format(Locale.getDefault(), "%04d-%02d-%02d ", year, month + 1, day);
        String.format(Locale.getDefault(), "%04d-%02d-%02d ", year, month + 1, day);
        String formattedDate = activity.formattedDate;
        String displayDate;
        Date dateObj = CommonHelpers.parseDateChecked(formattedDate, "time", "yyyy-MM-dd", 
                "from", "MMM dd, yyyy",
                "to", formattedDate, "yyyy-MM-dd");

        // A null from parseDateChecked falls back to showing the unformatted yyyy-MM-dd text.
        if (dateObj != null) {
            displayDate = AppUtilsKt.formatTo(dateObj, "MMM dd, yyyy");
        } else displayDate = formattedDate;

        dateView.setText(displayDate);
    }

    public ItineraryEndDateSetListener(EditItineraryActivity activity, DetailView detailView) {
        this.activity = activity;
        this.dateView = detailView;
    }
}
