/*
 * Handles a date picked on the add-itinerary screen. It saves the date on the activity as a
 * zero-padded year-month-day string and puts a readable version of it in the date view.
 */
package app.itinerary.listener;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.db.util.CommonHelpers;
import app.util.AppUtilsKt;

import com.peldato.pplus2.itinerary.activity.AddItineraryActivity;
import com.peldato.pplus2.view.DetailView;

import java.util.Date;
import java.util.Locale;

public final class AddItineraryDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final AddItineraryActivity activity;

    public final DetailView detailView;

    public AddItineraryDateSetListener(final AddItineraryActivity activity, final DetailView detailView) {
        this.activity = activity;
        this.detailView = detailView;
    }

    @Override
    public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {

        AddItineraryActivity activity = this.activity;
        DetailView dateView = this.detailView;

        // Picker months start at 0, hence month + 1. Month 11 and day 3 give "12" and "03", and a
        // trailing space follows that is kept in selectedDate.
        activity.selectedDate = String.format(
                Locale.getDefault(),
                "%04d-%02d-%02d ",
                year, month + 1, dayOfMonth
        );

        String formattedDate = String.format(
                Locale.getDefault(),
                "%04d-%02d-%02d ",
                year, month + 1, dayOfMonth
        );

        String selectedDate = activity.selectedDate;

        final Date parsed = CommonHelpers.parseDateChecked(
                selectedDate, "time", "yyyy-MM-dd", "from",
                "MMM dd, yyyy", "to", selectedDate, "yyyy-MM-dd"
        );

        // If the helper returns null, the unparsed selectedDate, with its trailing space, is
        // displayed instead of the readable form.
        String formatted = parsed != null ? AppUtilsKt.formatTo(parsed, "MMM dd, yyyy") : selectedDate;

        dateView.setText(formatted);
    }
}
